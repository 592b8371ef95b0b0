/*
 * Looks up a tournament by its pin through CMSService and reports the outcome to
 * ScoreCardPresenter. A response carrying a result goes to tournamentRetrieved. A response without
 * one and a failed request both lead to tournamentRetrieveFailed, which receives no error code or
 * message.
 */
package garbedor.golfapp.scorecard;

import garbedor.golfapp.GolfApplication;
import garbedor.golfapp.api.CMSService;
import garbedor.golfapp.api.beans.TournamentResponse;

import javax.inject.Inject;

public class ScoreCardModel {

    private ScoreCardPresenter mPresenter;

    @Inject
    CMSService service;

    public ScoreCardModel(ScoreCardPresenter scoreCardPresenter) {
        mPresenter = scoreCardPresenter;
        GolfApplication.getDaggerComponent().inject(this);
    }

    public void getTournament(String pin) {
        service.getTournament(pin, new CMSService.APIResponse<TournamentResponse>() {
            @Override
            public void onSuccess(TournamentResponse response) {
                if (response.result != null) {
                    mPresenter.tournamentRetrieved(response.result);
                } else {
                    mPresenter.tournamentRetrieveFailed();
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                mPresenter.tournamentRetrieveFailed();
            }
        });
    }
}
