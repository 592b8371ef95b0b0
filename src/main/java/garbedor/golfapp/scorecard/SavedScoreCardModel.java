/*
 * Holds only the SavedScoreCardPresenter passed to its constructor.
 */
package garbedor.golfapp.scorecard;

public class SavedScoreCardModel {

    private SavedScoreCardPresenter mPresenter;

    public SavedScoreCardModel(SavedScoreCardPresenter savedScoreCardPresenter) {
        mPresenter = savedScoreCardPresenter;
    }
}
