/*
 * Covers tournament play in the scorecard flow: the player-entry screen with and without teams,
 * and a full tournament round uploaded after each hole. The round test enters a PIN in the
 * scorecard menu and adds a player with gender and team through a dialog. It then sets handicaps
 * and plays holes while setConnected switches the emulated network. uploads counts successful
 * sends from the 'tournament' log, and the shared preferences show the card kept while offline.
 * Results between activities are passed on by hand with passResult.
 */
package garbedor.golfapp.scorecard;

import garbedor.golfapp.AppTest;
import garbedor.golfapp.Constant;
import garbedor.golfapp.MainActivity;
import garbedor.golfapp.R;
import garbedor.golfapp.TestSupport;
import garbedor.golfapp.api.beans.Tournament;
import garbedor.golfapp.api.beans.TournamentTeam;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class TournamentTest extends AppTest {

    @Test
    public void aTournamentWithoutTeamsHasNoPlayerRowToAddOrTakeAway() {
        Tournament tournament = new Tournament();
        tournament.typeId = ScoringSystem.STABLEFORD;
        tournament.teamList = new ArrayList<>();
        // The tournament reaches the entry screen as an Intent extra; with an empty team list the
        // counter must neither add nor remove rows.
        UsersEntryActivity entry = Robolectric.buildActivity(UsersEntryActivity.class,
                new Intent().putExtra(Constant.TOURNAMENT, tournament)).setup().get();
        entry.findViewById(R.id.plus_btn).performClick();
        entry.findViewById(R.id.minus_btn).performClick();
        assertEquals(0, ((ViewGroup) entry.findViewById(R.id.user_rows_container)).getChildCount());
    }

    @Test
    public void theGenderAndTeamChoiceClosesWhenTheScreenIsRecreated() {
        Tournament tournament = new Tournament();
        tournament.typeId = ScoringSystem.STABLEFORD;
        TournamentTeam team = new TournamentTeam();
        team.name = "Birdies";
        tournament.teamList = new ArrayList<>(Collections.singletonList(team));
        ActivityController<UsersEntryActivity> entry = Robolectric.buildActivity(UsersEntryActivity.class,
                new Intent().putExtra(Constant.TOURNAMENT, tournament)).setup();
        entry.get().findViewById(R.id.gender_team_tewtView).performClick();
        TestSupport.waitFor("the gender and team choice", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // Recreating the activity must not restore the choice, so its fragment list ends up empty.
        entry.recreate();
        TestSupport.waitFor("the choice to go", () -> entry.get().getSupportFragmentManager().getFragments().isEmpty());
    }

    @Test
    public void aTournamentCardIsUploadedHoleByHoleAndKeptUntilTheReconnect() throws Exception {
        MainActivity main = TestSupport.logIn();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.menu_scorecard, 0);
        TestSupport.waitFor("the scorecard menu", () -> main.findViewById(R.id.tournament_button) != null);
        Fragment menu = main.getSupportFragmentManager().findFragmentById(R.id.content_main);

        // After a refused PIN, no child fragment is left under the menu and no activity is
        // started.
        enterPin(main, "0000");
        TestSupport.waitFor("the refusal", () -> menu.getChildFragmentManager().getFragments().isEmpty());
        assertNull(shadowOf(main).getNextStartedActivity());

        enterPin(main, "1234");
        UsersEntryActivity entry = TestSupport.next(main, UsersEntryActivity.class);
        // One plus click adds the second row, at index 1, for the player typed in below.
        entry.findViewById(R.id.plus_btn).performClick();
        ViewGroup rows = entry.findViewById(R.id.user_rows_container);
        ((EditText) rows.getChildAt(1).findViewById(R.id.user_name)).setText("Jane Doe");
        rows.getChildAt(1).findViewById(R.id.gender_team_tewtView).performClick();
        TestSupport.waitFor("the gender and team choice", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog choice = ShadowDialog.getLatestDialog();
        ((Spinner) choice.findViewById(R.id.spinner1)).setSelection(1);
        ((Spinner) choice.findViewById(R.id.spinner2)).setSelection(1);
        ((AlertDialog) choice).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Selection 1 in both spinners gives the female gender and the Birdies team, shown as
        // '(F)Birdies'.
        TestSupport.waitFor("a woman of the Birdies", () -> "(F)Birdies".equals(((TextView) rows.getChildAt(1).findViewById(R.id.gender_team_tewtView)).getText().toString()));

        entry.findViewById(R.id.add_handicap_btn).performClick();
        HandicapEntryActivity handicaps = TestSupport.next(entry, HandicapEntryActivity.class);
        ListView list = handicaps.findViewById(R.id.handicap_list);
        TestSupport.waitFor("the handicap rows", () -> list.getChildCount() == 2);
        // Five plus clicks on the second handicap row give Jane handicap 5.
        for (int i = 0; i < 5; i++) {
            list.getChildAt(1).findViewById(R.id.plus_btn).performClick();
        }
        handicaps.findViewById(R.id.start_scorecard_btn).performClick();
        TestSupport.waitFor("the players added", handicaps::isFinishing);
        passResult(handicaps, entry);
        passResult(entry, main);

        // One upload happens as the game starts and another after hole 1 is left, so the count
        // tracks the holes sent.
        TestSupport.waitFor("the first hole", () -> uploads() == 1);
        ScoreCardGameFragment game = (ScoreCardGameFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_main);
        strokes(game, "Alex Member", 4, "Jane Doe", 5);
        game.getView().findViewById(R.id.right_arrow).performClick();
        TestSupport.waitFor("the card of hole 1", () -> uploads() == 2);

        // Offline, leaving hole 2 sends nothing; instead the whole card is stored under
        // TOURNAMENT_SCORE in the uploader's shared preferences.
        setConnected(false);
        strokes(game, "Alex Member", 6, "Jane Doe", 3);
        game.getView().findViewById(R.id.right_arrow).performClick();
        SharedPreferences kept = main.getSharedPreferences("ASYNC_UPLOADER_SHARED_PREFS", Context.MODE_PRIVATE);
        JSONObject card = new JSONObject(kept.getString("TOURNAMENT_SCORE", null)).getJSONObject("card");
        assertEquals(12, card.getInt("group_id"));
        JSONArray sheet = card.getJSONArray("sheet");
        // The stored sheet has 18 hole entries; hole 2 holds Jane's 3 strokes, and hole 3, not yet
        // played, has an empty score list.
        assertEquals(18, sheet.length());
        JSONObject alex = sheet.getJSONObject(0).getJSONArray("score").getJSONObject(0);
        JSONObject jane = sheet.getJSONObject(0).getJSONArray("score").getJSONObject(1);
        // Jane plays off 5 as a woman: hole 1 (women's stroke index 5) is a par 5 for her.
        assertEquals("2 2", alex.getInt("points") + " " + jane.getInt("points"));
        assertNotEquals(0, alex.getInt("user_id"));
        assertNotEquals(alex.getInt("user_id"), jane.getInt("user_id"));
        assertEquals(3, sheet.getJSONObject(1).getJSONArray("score").getJSONObject(1).getInt("strokes"));
        assertEquals(0, sheet.getJSONObject(2).getJSONArray("score").length());
        // Still two successful uploads, because the offline card was not sent.
        assertEquals(2, uploads());

        setConnected(true);
        // Reconnecting sends the kept card and removes it from the preferences, bringing the count
        // to three.
        TestSupport.waitFor("the kept card sent", () -> !kept.contains("TOURNAMENT_SCORE"));
        assertEquals(3, uploads());
    }

    private static void enterPin(MainActivity main, String pin) {
        main.findViewById(R.id.tournament_button).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.pin_field)).setText(pin);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Hands the result of a finished activity to the one that started it. */
    private static void passResult(Activity finished, Activity caller) {
        // The finished activity must have returned RESULT_OK; its result intent is then delivered
        // to the caller.
        assertEquals(Activity.RESULT_OK, shadowOf(finished).getResultCode());
        shadowOf(caller).receiveResult(finished.getIntent(), Activity.RESULT_OK, shadowOf(finished).getResultIntent());
    }

    /** Sets the strokes of the current hole, name after name, with the counter of each player's page. */
    private static void strokes(ScoreCardGameFragment game, Object... nameAndStrokes) {
        ViewPager pager = game.getView().findViewById(R.id.pager);
        // Each pair is a name, then a count of plus clicks added to whatever the counter shows, so
        // a fresh hole starting at 0 ends on that count.
        for (int player = 0; player < nameAndStrokes.length / 2; player++) {
            pager.setCurrentItem(player);
            String name = (String) nameAndStrokes[2 * player];
            // Waits until the page turned to is attached and titled with the name.
            TestSupport.waitFor("the page of " + name, () -> page(game, name) != null);
            for (int i = 0; i < (Integer) nameAndStrokes[2 * player + 1]; i++) {
                page(game, name).findViewById(R.id.plus_btn).performClick();
            }
        }
    }

    private static View page(ScoreCardGameFragment game, String name) {
        for (Fragment page : game.getChildFragmentManager().getFragments()) {
            // Child fragments may include pages being removed or without views, so only an added,
            // live page with the matching title counts; null makes the caller's waitFor try again.
            if (page instanceof CounterTitleFragment && page.isAdded() && !page.isRemoving() && page.getView() != null
                    && name.equals(((TextView) page.getView().findViewById(R.id.title)).getText().toString())) {
                return page.getView();
            }
        }
        return null;
    }

    private static void setConnected(boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) TestSupport.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both the detailed and the plain state are set, so the shadow reports the chosen
        // connectivity.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
        // The broadcast tells the app's receivers of the change; setting the shadow alone only
        // changes what later queries return.
        TestSupport.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestSupport.waitFor("the broadcast", () -> true);
    }

    /** The uploads that the stand-in accepted, as the uploader logs them. */
    private static int uploads() {
        // Counts log lines under tag 'tournament' that end with SUCCEED, one per accepted upload.
        return (int) ShadowLog.getLogsForTag("tournament").stream().filter(l -> l.msg.endsWith("SUCCEED")).count();
    }
}
