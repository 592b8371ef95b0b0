/*
 * Runs the hole-by-hole scoring screen. A ViewPager holds one counter page per player, and a
 * header shows the hole, hole count, par and extra strokes for the player on screen. Arguments
 * come in one of three forms (a saved game to resume, a new game with a scoring system, or a
 * tournament), and each form configures the presenter before the player list is set. The presenter
 * then pushes course totals, hole data and fresh scores back through the public update methods,
 * while counter callbacks write the current player's count into mCurrentScore and forward it.
 * mCurrentScore is shared with the inner pager adapter, which seeds each new page from it.
 */
package garbedor.golfapp.scorecard;

import garbedor.golfapp.Constant;
import garbedor.golfapp.MainActivity;
import garbedor.golfapp.R;
import garbedor.golfapp.api.beans.MaleAndFemaleValue;
import garbedor.golfapp.api.beans.Tournament;
import garbedor.golfapp.api.beans.User;
import garbedor.golfapp.course.SavedScore;
import garbedor.golfapp.widget.CounterListener;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class ScoreCardGameFragment extends Fragment implements View.OnClickListener, CounterListener, ViewPager.OnPageChangeListener {
    @BindView(R.id.match_type_txt)
    TextView mMatchTypeTextView;
    @BindView(R.id.hole_and_par_count)
    TextView mHoleAndParCountTextView;
    @BindView(R.id.hole_number)
    TextView mHoleNumberTextView;
    @BindView(R.id.par_count)
    TextView mParCountTextView;
    @BindView(R.id.left_arrow)
    ImageButton mLeftArrow;
    @BindView(R.id.right_arrow)
    ImageButton mRightArrow;
    @BindView(R.id.pager)
    ViewPager mPager;
    @BindView(R.id.course_guide_btn)
    Button mCourseGuideBtn;
    @BindView(R.id.flyover_btn)
    Button mFlyoverBtn;
    @BindView(R.id.button_separator)
    View mButtonSeparatorView;

    private ScoreCardGamePresenter mPresenter;
    private List<User> mUserList;
    /**
     * Count for the current hole for each player, indexed like mUserList and the pager pages.
     */
    private int[] mCurrentScore;
    private int mHoleCount;
    private MaleAndFemaleValue mCurrentParValue;
    private MaleAndFemaleValue mTotalParValues;
    /**
     * Extra strokes per player for the current hole; this may be null, and the header then shows
     * none.
     */
    private int[] mCurrentExtraStrokes;
    private int mCurrentHolePosition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.scorecard_game_activity, container, false);

        ButterKnife.bind(this, v);

        mLeftArrow.setOnClickListener(this);
        mRightArrow.setOnClickListener(this);

        mPresenter = new ScoreCardGamePresenter(this);


        int matchType = 0;

        // A saved score takes precedence, then a scoring-system key, then a tournament; matchType
        // stays 0 if none of them matches.
        SavedScore savedScore = getArguments().getParcelable(Constant.SCORE);

        if(savedScore != null){
            matchType = savedScore.scoringSystem;
            mUserList = savedScore.userList;
            if(savedScore.tournament != null){
                mPresenter.setTournament(savedScore.tournament);
            }
            // The tournament, when present, is set before the saved scores and the last hole index
            // are handed over.
            mPresenter.setScoreList(savedScore.scoreList, savedScore.lastHoleIndex);
        }
        else if(getArguments().containsKey(Constant.SCORING_SYSTEM)) {
            matchType = getArguments().getInt(Constant.SCORING_SYSTEM, -1);
            mUserList = getArguments().getParcelableArrayList(Constant.USER_LIST);
        }
        else if(getArguments().containsKey(Constant.TOURNAMENT)){
            Tournament tournament = getArguments().getParcelable(Constant.TOURNAMENT);
            // The tournament's type id is used as the scoring system.
            matchType = tournament.typeId;
            mUserList = getArguments().getParcelableArrayList(Constant.USER_LIST);
            mPresenter.setTournament(tournament);
        }


        mPresenter.setScoringSystem(matchType);
        // Starts at zero for every player; pages read it when the adapter creates them.
        mCurrentScore = new int[mUserList.size()];

        mPager.setAdapter(new PagerAdapter(getChildFragmentManager(), mUserList, this));

        mPager.addOnPageChangeListener(this);

        mPresenter.setPlayerList(mUserList);

        mCourseGuideBtn.setOnClickListener(this);
        mFlyoverBtn.setOnClickListener(this);

        initMatchTypeHeader(matchType);

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Course data is requested only once the view exists, since the replies update bound
        // views.
        mPresenter.loadCourseInfos();
    }

    /**
     * Sets the header title from the scoring system; a value outside the three cases leaves the
     * resource id at 0.
     */
    private void initMatchTypeHeader(int matchType) {
        int titleId = 0;
        switch (matchType){
            case ScoringSystem.STABLEFORD:
                titleId = R.string.stableford;
                break;
            case ScoringSystem.MATCH_PLAY:
                titleId = R.string.matchplay;
                break;
            case ScoringSystem.STROKE_PLAY:
                titleId = R.string.strokeplay;
                break;
        }
        mMatchTypeTextView.setText(titleId);
    }

    @Override
    public void onPause() {
        super.onPause();
        mPresenter.viewPaused();
    }

    /**
     * Stores the totals only; they appear the next time the header is redrawn, so this must be
     * called before any hole update.
     */
    public void updateCourseInfos(int holeCount, MaleAndFemaleValue totalParValues) {
        mHoleCount = holeCount;
        mTotalParValues = totalParValues;
    }

    /**
     * holeNumber is shown as given; parValues and extraStrokes are kept so the header can be
     * redrawn for another player without asking the presenter again.
     */
    public void updateHoleInfos(int holeNumber, MaleAndFemaleValue parValues, int[] extraStrokes) {

        mCurrentHolePosition = holeNumber;
        mCurrentParValue = parValues;
        mCurrentExtraStrokes = extraStrokes;
        updateHoleInfos();
    }


    /**
     * Redraws the header for the player on the current page. Total par and hole par are taken from
     * the male or female value according to that player's gender, and extra strokes are read at
     * the page index. For example, par 4 with 1 extra stroke uses the extra-strokes text with 4
     * and 1, while 0 or a null array uses the plain par text.
     */
    private void updateHoleInfos(){
        int totalPar;

        if(getCurrentPlayer().isMale()){
            totalPar = mTotalParValues.realmGet$male();
        }
        else{
            totalPar = mTotalParValues.realmGet$female();
        }

        mHoleAndParCountTextView.setText(String.format(getString(R.string.hole_and_par_count), String.valueOf(mHoleCount),
                String.valueOf(totalPar)));

        mHoleNumberTextView.setText(String.format(getString(R.string.hole_index), String.valueOf(mCurrentHolePosition)));


        int par;

        if(getCurrentPlayer().isMale()){
            par = mCurrentParValue.realmGet$male();
        }
        else{
            par = mCurrentParValue.realmGet$female();
        }

        int extraStrokes;
        if(mCurrentExtraStrokes == null){
            extraStrokes = 0;
        }
        else{
            extraStrokes = mCurrentExtraStrokes[getCurrentPlayerIndex()];
        }

        if(extraStrokes < 1){
            mParCountTextView.setText(String.format(getString(R.string.par_count), String.valueOf(par)));
        }
        else{
            mParCountTextView.setText(String.format(getString(R.string.par_count_extra_strokes), String.valueOf(par),
                    String.valueOf(extraStrokes)));
        }
    }

    /**
     * A new adapter rebuilds every page from the new scores; the pager then returns to the first
     * player and the header is redrawn for that player.
     */
    public void updateScore(int[] score){
        mCurrentScore = score;
        mPager.setAdapter(new PagerAdapter(getChildFragmentManager(), mUserList, this));
        mPager.setCurrentItem(0);
        updateHoleInfos();
    }

    public void setFlyoverBtnVisibility(boolean visible){
        // GONE removes the button from the layout, and the separator follows it so no lone divider
        // is left.
        int visibility = visible ? View.VISIBLE : View.GONE;
        mFlyoverBtn.setVisibility(visibility);
        mButtonSeparatorView.setVisibility(visibility);
    }

    public void submitClicked() {
        mPresenter.submitBtnClicked();
    }

    /**
     * The submit button lives in the host activity, so its state is set there.
     */
    public void setSubmitEnabled(boolean enabled) {
        ((MainActivity)getActivity()).updateSubmitButtonState(enabled);
    }

    public void setLeftArrowEnabled(boolean enabled){
        mLeftArrow.setEnabled(enabled);
    }

    public void setRightArrowEnabled(boolean enabled){
        mRightArrow.setEnabled(enabled);
    }

    private int getCurrentPlayerIndex() {
        return mPager.getCurrentItem();
    }

    private User getCurrentPlayer(){
      return mUserList.get(mPager.getCurrentItem());
    }

    @Override
    public void onClick(View v) {
        if(v.equals(mLeftArrow)){
            mPresenter.leftArrowClicked();
        }
        else if(v.equals(mRightArrow)){
            mPresenter.rightArrowClicked();
        }
        else if(v.equals(mCourseGuideBtn)){
            mPresenter.courseGuideBtnClicked();
        }
        else if(v.equals(mFlyoverBtn)){
            mPresenter.flyoverBtnClicked();
        }
    }

    @Override
    public void counterIncremented(View view, int count) {
        // The count is stored before it is forwarded, so a page rebuilt later shows the same
        // value.
        int currentPlayerIndex = mPager.getCurrentItem();
        mCurrentScore[currentPlayerIndex] = count;
        mPresenter.counterIncremented(count,currentPlayerIndex);
    }

    @Override
    public void counterDecremented(View view, int count) {
        int currentPlayerIndex = mPager.getCurrentItem();
        mCurrentScore[currentPlayerIndex] = count;
        mPresenter.counterDecremented(count, currentPlayerIndex);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Par and extra strokes depend on the player shown, so the header is redrawn on every page
     * change.
     */
    @Override
    public void onPageSelected(int position) {

        updateHoleInfos();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Inner class so that getItem can read the fragment's current mCurrentScore when each page is
     * created; its own mUserList fixes the page count.
     */
    private class PagerAdapter extends FragmentStatePagerAdapter{

        private List<User> mUserList;
        private CounterListener mListener;

        public PagerAdapter(FragmentManager fm, List<User> userList, CounterListener listener) {
            super(fm);
            this.mUserList = userList;
            this.mListener = listener;
        }

        @Override
        public Fragment getItem(int position) {
            CounterTitleFragment frag = new CounterTitleFragment();
            frag.setCounterListener(mListener);
            Bundle bundle = new Bundle();
            bundle.putParcelable(Constant.USER, mUserList.get(position));
            // Without a score array the page gets no initial value.
            if(mCurrentScore != null) {
                bundle.putInt(Constant.VALUE, mCurrentScore[position]);
            }
            frag.setArguments(bundle);
            return frag;
        }

        @Override
        public int getCount() {
            return mUserList.size();
        }


        // forces the pages to be recreated whenever the adapter is refreshed
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

}
