/*
 * Hosts the navigation drawer and swaps one fragment at a time into the content_main container,
 * setting the toolbar title for each. At launch it either follows a OneSignal push's SECTION and
 * SUB_SECTION extras to the events or promotions screen, or opens the club screen. The action bar
 * shows at most one item, chosen by mShownActionId. The drawer handler and the show methods set
 * that field before replacing the fragment, and updateCurrentView then invalidates the menu so
 * onPrepareOptionsMenu applies it. Action clicks go to the current fragment, cast to the scorecard
 * fragment type that shows that action.
 */
package garbedor.golfapp;

import garbedor.golfapp.api.beans.Course;
import garbedor.golfapp.api.beans.MaleAndFemaleValue;
import garbedor.golfapp.api.beans.User;
import garbedor.golfapp.booking.TeeBookingFragment;
import garbedor.golfapp.club.ClubFragment;
import garbedor.golfapp.contact.ContactFragment;
import garbedor.golfapp.course.CourseFragment;
import garbedor.golfapp.event.EventFragment;
import garbedor.golfapp.food.FoodFragment;
import garbedor.golfapp.myaccount.MyAccountFragment;
import garbedor.golfapp.photos.PhotosFragment;
import garbedor.golfapp.promo.PromoFragment;
import garbedor.golfapp.scorecard.MatchPlayCompute;
import garbedor.golfapp.scorecard.SavedScoreCardFragment;
import garbedor.golfapp.scorecard.ScoreCardFragment;
import garbedor.golfapp.scorecard.ScoreCardGameFragment;
import garbedor.golfapp.scorecard.StablefordCompute;
import garbedor.golfapp.social.SocialFragment;
import garbedor.golfapp.weather.WeatherFragment;

import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    private int mSelectedNavId = 0;

    //Views
    private Menu mMenu;
    private NavigationView mNavigationView;

    //ActionBar flags
    private  int mShownActionId = 0;
    /**
     * mShownActionId 0 means no action item is shown; mSubmitActionEnabled matters only while the
     * submit item is shown.
     */
    private boolean mSubmitActionEnabled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        mNavigationView = (NavigationView) findViewById(R.id.nav_view);
        mNavigationView.setNavigationItemSelectedListener(this);

        // The activity's Resources go into a static field of StringUtils before any fragment is
        // created below.
        StringUtils.sRes = getResources();

        //check if activity was launched from a OneSignal push
        if( ! checkExtrasFromPush() ) {

            // Default screen when the intent carries no recognised push section.
            mNavigationView.setCheckedItem(R.id.menu_club);
            updateCurrentView(new ClubFragment());
            updateActionBarTitle(R.string.club);
        }
    }

    /**
     * Returns true only when the intent has a SECTION extra equal to "event" or "promotion" and
     * that screen was shown. Any other section, or none, returns false, and onCreate then falls
     * back to the club screen. For example, SECTION "promotion" with SUB_SECTION "x" opens
     * PromoFragment with an argument bundle holding SUB_SECTION "x".
     */
    private boolean checkExtrasFromPush(){

        boolean bHadExtra = true;

        if( getIntent() != null && getIntent().hasExtra(Constant.SECTION)){

            String section = getIntent().getStringExtra(Constant.SECTION);
            String extra = null;

            if( getIntent().hasExtra(Constant.SECTION)) {

                // getStringExtra gives null when SUB_SECTION is absent, and the promotion branch
                // checks for that.
                extra = getIntent().getStringExtra(Constant.SUB_SECTION);
            }

            if( section.equals("event")){

                mNavigationView.setCheckedItem(R.id.menu_events);
                updateCurrentView(new EventFragment());
                updateActionBarTitle(R.string.events);

            }else if(  section.equals("promotion")){

                mNavigationView.setCheckedItem(R.id.menu_promos);
                PromoFragment promoFrag = new PromoFragment();

                //check for extra data

                if( extra != null ){

                    // Arguments are attached only when a sub-section exists; otherwise
                    // PromoFragment has no argument bundle.
                    Bundle b = new Bundle();
                    b.putString(Constant.SUB_SECTION,extra);
                    promoFrag.setArguments(b);
                }

                updateCurrentView(promoFrag);
                updateActionBarTitle(R.string.promotions);

            }else {

                bHadExtra = false;
            }

        }else {
            bHadExtra = false;
        }

        return bHadExtra;
    }

    /**
     * Builds an 18-hole course from parallel par and stroke-index arrays, setting male values
     * only. It adds two male players with handicaps "10" and "5" and one score array each, then
     * passes all of it to MatchPlayCompute.findWinner.
     */
    private void launchMatchPlayTest(){

        List<int[]> scoreList = new ArrayList<>();
        scoreList.add(new int[]{5,6,7,5,2,1,8,4,4,6,4,5,3,5,8,4,5,5});
        scoreList.add(new int[]{6,5,2,6,3,4,5,3,4,5,5,5,3,4,4,8,5,2});

        User userA = new User();
        userA.realmSet$gender("male");
        userA.realmSet$handicap("10");
        userA.realmSet$name("playerA");

        User userB = new User();
        userB.realmSet$gender("male");
        userB.realmSet$handicap("5");
        userB.realmSet$name("playerB");

        List<User> userList = new ArrayList<>();
        userList.add(userA);
        userList.add(userB);

        List<Course> courseList = new ArrayList<>();
        int[] par = {4,5,3,4,5,4,3,5,4,4,4,4,3,5,3,4,3,4};
        int[] index = {1,5,2,16,4,18,11,10,12,3,15,6,13,9,7,8,14,17};
        // Position i in par, index and each score array all describe hole i+1, so the arrays must
        // stay 18 long and aligned.
        for( int i = 0 ; i < 18 ; i++) {
            Course c = new Course();

            MaleAndFemaleValue m = new MaleAndFemaleValue();
            m.realmSet$male(par[i]);
            c.realmSet$par(m);

            MaleAndFemaleValue si = new MaleAndFemaleValue();
            si.realmSet$male(index[i]);
            c.realmSet$strokeIndex(si);

            courseList.add(c);
        }

        Log.e("aa","MatchPlayCompute");
        new MatchPlayCompute().findWinner(courseList,userList,scoreList);

    }

    /**
     * Uses the same course and players as launchMatchPlayTest with different scores. It runs the
     * match-play computation, then computes each player's Stableford points and logs them as
     * "Player n : s pts".
     */
    private void launchStablefordTest(){


        List<int[]> scoreList = new ArrayList<>();
        scoreList.add(new int[]{5,6,7,5,2,1,8,4,4,6,7,5,3,5,8,4,5,5});
        scoreList.add(new int[]{6,5,2,6,3,3,5,6,4,5,2,3,2,4,4,5,5,2});

        User userA = new User();
        userA.realmSet$gender("male");
        userA.realmSet$handicap("10");
        userA.realmSet$name("playerA");

        User userB = new User();
        userB.realmSet$gender("male");
        userB.realmSet$handicap("5");
        userB.realmSet$name("playerB");

        List<User> userList = new ArrayList<>();
        userList.add(userA);
        userList.add(userB);

        List<Course> courseList = new ArrayList<>();
        int[] par = {4,5,3,4,5,4,3,5,4,4,4,4,3,5,3,4,3,4};
        int[] index = {1,5,2,16,4,18,11,10,12,3,15,6,13,9,7,8,14,17};
        for( int i = 0 ; i < 18 ; i++) {
            Course c = new Course();

            MaleAndFemaleValue m = new MaleAndFemaleValue();
            m.realmSet$male(par[i]);
            c.realmSet$par(m);

            MaleAndFemaleValue si = new MaleAndFemaleValue();
            si.realmSet$male(index[i]);
            c.realmSet$strokeIndex(si);

            courseList.add(c);
        }
        //Match Play Test
        Log.e("aa","MatchPlayCompute");
        new MatchPlayCompute().findWinner(courseList,userList,scoreList);

        Log.e("aa","StablefordCompute");
        // Players and score arrays are paired by position: player i+1 is userList.get(i) with
        // scoreList.get(i).
        for( int i = 0 ; i < userList.size() ; i++){

            StablefordCompute comp = new StablefordCompute();
            int score = comp.computeScore(courseList,userList.get(i),scoreList.get(i));
            Log.e("aa","Player " + (i + 1) + " : " + score + " pts");
        }


    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer and leaves the activity only when the drawer is already
        // closed.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.ab_menu, menu);
        // Kept so the menu instance is available after inflation; visibility is set in
        // onPrepareOptionsMenu.
        mMenu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Runs after each invalidateOptionsMenu. It hides every item, then shows only mShownActionId,
     * and for submit it sets the enabled state from mSubmitActionEnabled.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu){

        // hide all
        for( int i = 0  ; i < menu.size() ; i++ ){
            menu.getItem(i).setVisible(false);
        }

        if( mShownActionId > 0 ){
            menu.findItem(mShownActionId).setVisible(true);

            if( mShownActionId == R.id.submit){
                menu.findItem(mShownActionId).setEnabled(mSubmitActionEnabled);
            }
        }

        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Each action casts the current fragment to the type that made that action visible:
     * see_saved_scorecard to ScoreCardFragment, submit to ScoreCardGameFragment, save to
     * SavedScoreCardFragment. An action must therefore be visible only while its fragment is in
     * content_main.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.

        boolean bHandled = true;

        switch( item.getItemId() ){

            case R.id.see_saved_scorecard:
                bHandled = true;
                ((ScoreCardFragment)getCurrentFragment()).seeSavedScoreCardABButtonClicked();
                break;
            case R.id.submit :
                bHandled = true;
                ((ScoreCardGameFragment)getCurrentFragment()).submitClicked();
                break;
            case R.id.save:
                bHandled = true;
                ((SavedScoreCardFragment)getCurrentFragment()).saveClicked();
                break;
            default:
                bHandled = super.onOptionsItemSelected(item);

        }

        return bHandled;
    }

    /**
     * Resets mShownActionId to 0 first, so of the drawer entries only the scorecard screen shows
     * an action item. An id not listed in the switch leaves the current fragment in place but
     * still closes the drawer.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Handle navigation view item clicks here.
        int id = item.getItemId();
        mSelectedNavId = id;

        mShownActionId = 0;

        switch( id ){

            case R.id.menu_club :

                updateCurrentView(new ClubFragment());
                updateActionBarTitle(R.string.club);
                break;

            case R.id.menu_course :
                updateCurrentView(new CourseFragment());
                updateActionBarTitle(R.string.course);
                break;

            case R.id.menu_booking :
                updateCurrentView(new TeeBookingFragment());
                updateActionBarTitle(R.string.booking);
                break;

            case R.id.menu_scorecard :

                // Submit is enabled here, so a ScoreCardGameFragment opened from this screen
                // starts with submit enabled until updateSubmitButtonState changes it.
                mShownActionId = R.id.see_saved_scorecard;
                mSubmitActionEnabled = true;

                updateCurrentView(new ScoreCardFragment());
                updateActionBarTitle(R.string.scorecard_ab_title);
                break;

            case R.id.menu_photos :
                updateCurrentView(new PhotosFragment());
                updateActionBarTitle(R.string.photos);
                break;

            case R.id.menu_events :
                updateCurrentView(new EventFragment());
                updateActionBarTitle(R.string.events);
                break;

            case R.id.menu_promos :
                updateCurrentView(new PromoFragment());
                updateActionBarTitle(R.string.promotions);
                break;

            case R.id.menu_food :
                updateCurrentView(new FoodFragment());
                updateActionBarTitle(R.string.food);
                break;

            case R.id.menu_social :
                updateCurrentView(new SocialFragment());
                updateActionBarTitle(R.string.social);
                break;

            case R.id.menu_weather :
                updateCurrentView(new WeatherFragment());
                updateActionBarTitle(R.string.weather);
                break;

            case R.id.menu_contact :
                updateCurrentView(new ContactFragment());
                updateActionBarTitle(R.string.contact);
                break;

            case R.id.menu_account:
                updateCurrentView(new MyAccountFragment());
                updateActionBarTitle(R.string.account);
                break;
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);

        return true;
    }

    /**
     * Shows the submit item but keeps mSubmitActionEnabled at its previous value, which
     * updateSubmitButtonState can change later.
     */
    public void showScoreCardGame(Bundle bundle){

        mShownActionId = R.id.submit;
        Fragment frag = new ScoreCardGameFragment();
        frag.setArguments(bundle);
        updateCurrentView(frag);
        updateActionBarTitle(R.string.empty);
    }

    /**
     * Starts with no action item; showSaveButton can reveal the save item later.
     */
    public void showSavedScoreCardGame(Bundle bundle){

        mShownActionId = 0;
        mSubmitActionEnabled = true;
        Fragment frag = new SavedScoreCardFragment();
        frag.setArguments(bundle);
        updateCurrentView(frag);
        updateActionBarTitle(R.string.empty);
    }

    public void showScoreCardFragment(){

        mShownActionId = R.id.see_saved_scorecard;
        mSubmitActionEnabled = true;

        updateCurrentView(new ScoreCardFragment());
        updateActionBarTitle(R.string.scorecard_ab_title);
    }

    /**
     * invalidateOptionsMenu makes onPrepareOptionsMenu run again, so the new enabled state
     * appears.
     */
    public void updateSubmitButtonState(boolean bEnabled){
        mSubmitActionEnabled = bEnabled;
        invalidateOptionsMenu();
    }

    public void showSaveButton(){
        mShownActionId = R.id.save;
        invalidateOptionsMenu();
    }

    private void updateActionBarTitle(int id) {
        // Depends on setSupportActionBar having run in onCreate; before that, getSupportActionBar
        // returns null.
        getSupportActionBar().setTitle(getString(id));
    }

    /**
     * commit is asynchronous, so getCurrentFragment may still return the previous fragment right
     * after this call. The menu is invalidated so the action item follows the state set just
     * before.
     */
    private void updateCurrentView(Fragment frag) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content_main, frag)
                .commit();

        invalidateOptionsMenu();
    }

    private Fragment getCurrentFragment() {
        // Gives whichever fragment occupies content_main, or null before the first transaction has
        // executed.
        return getSupportFragmentManager().findFragmentById(R.id.content_main);
    }
}
