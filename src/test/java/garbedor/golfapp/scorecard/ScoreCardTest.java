/*
 * Drives the scorecard screens end to end under Robolectric: the scorecard menu, player and
 * handicap entry, the hole-by-hole game pager, submitting and saving a card, resuming an
 * unfinished game, and browsing, opening and mailing saved cards. Tests reach each screen through
 * static helpers. These click views, run the main looper with idle, and pass finished activities'
 * results back by hand with returnResult, since the flow spans several activities. shown flattens
 * a view tree into '|'-joined text, so whole screens and list rows compare as one string. saveGame
 * writes finished games straight into Realm, so the saved-card tests need not play 18 holes.
 */
package garbedor.golfapp.scorecard;

import garbedor.golfapp.AppTest;
import garbedor.golfapp.MainActivity;
import garbedor.golfapp.R;
import garbedor.golfapp.RealmHelper;
import garbedor.golfapp.TestSupport;
import garbedor.golfapp.api.beans.Course;
import garbedor.golfapp.api.beans.User;
import garbedor.golfapp.course.CourseActivity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScoreCardTest extends AppTest {

    private static final String ALEX = "Alex Member";
    private static final String[] PLAYERS = {ALEX, "Sam"};
    /**
     * Base date for saved games in epoch milliseconds; the saved-card tests offset it by whole
     * DAYs so their order is known.
     */
    private static final long DAY1 = 1767268800000L;
    /**
     * One day in milliseconds (24 × 60 × 60 × 1000).
     */
    private static final long DAY = 86400000L;

    @Test
    public void eachScoringSystemIsPlayedToItsSavedFinalCard() {
        MainActivity main = scorecardMenu();
        // One pass of the loop per scoring system. Match play is started with max 2, because
        // startGame's counter must stop at that many rows; the other systems use 4.
        int[] buttons = {R.id.stableford_button, R.id.strokeplay_button, R.id.matchplay_button};
        // Alex (male, handicap 20) and Sam (female, handicap left at 0) take 4 on every hole; the
        // final cards show Stableford points, net strokes and holes won.
        String[] cards = {ALEX + "|56 |Sam|39 ", ALEX + "|52 |Sam|72 ", ALEX + "|18 W |Sam|0 W "};
        for (int g = 0; g < 3; g++) {
            ScoreCardGameFragment game = startGame(main, buttons[g], g == 2 ? 2 : 4);
            View v = game.getView();
            if (g == 0) {
                // The first page is Alex's, whose par shows his extra stroke; Sam's page, with
                // handicap 0, shows plain par.
                assertEquals("Par 4 (+1)", text(v, R.id.par_count));
                pager(game).setCurrentItem(1);
                idle();
                assertEquals("Par 4", text(v, R.id.par_count));
                // Moving on before any strokes are set is refused with the unset-score dialog, and
                // the game stays on hole 1.
                v.findViewById(R.id.right_arrow).performClick();
                idle();
                assertEquals(main.getString(R.string.unset_score_error_txt), text(dialogView(), android.R.id.message));
                ShadowDialog.getLatestDialog().dismiss();
                assertEquals("Hole 1", text(v, R.id.hole_number));
            }
            for (int hole = 1; hole <= 18; hole++) {
                assertEquals("Hole " + hole, text(v, R.id.hole_number));
                // Submit stays hidden or disabled on each hole until the last one is scored.
                assertFalse(submitEnabled(main));
                strokes(game, 0, 4);
                strokes(game, 1, 4);
                // No arrow click after hole 18, so the checks below see the game on the last hole.
                if (hole < 18) {
                    v.findViewById(R.id.right_arrow).performClick();
                    idle();
                }
            }
            assertFalse(v.findViewById(R.id.right_arrow).isEnabled());
            assertTrue(submitEnabled(main));
            // Submitting asks for confirmation, then shows the final card and stores it, so the
            // saved count grows by one per system.
            menu(main).performIdentifierAction(R.id.submit, 0);
            idle();
            answerYes();
            assertTrue(shown(current(main).getView()).contains(cards[g]));
            assertEquals(g + 1, RealmHelper.loadSavedScoreCards().size());
            // Saving and confirming returns to the scorecard menu, which the next pass's startGame
            // clicks from.
            menu(main).performIdentifierAction(R.id.save, 0);
            idle();
            answerYes();
            assertTrue(current(main) instanceof ScoreCardFragment);
        }
    }

    @Test
    public void anUnfinishedGameIsOfferedAndResumedWhereItWas() {
        MainActivity main = scorecardMenu();
        ScoreCardGameFragment game = startGame(main, R.id.strokeplay_button, 4);
        // Hole 1 gets 5 and 3; hole 2 then gets only Sam's 6, so the game is left unfinished
        // mid-hole.
        strokes(game, 0, 5);
        strokes(game, 1, 3);
        game.getView().findViewById(R.id.right_arrow).performClick();
        idle();
        strokes(game, 1, 6);
        NavigationView nav = (NavigationView) main.findViewById(R.id.nav_view);
        // Leaving for the club screen and coming back to the scorecard is what brings up the offer
        // to resume.
        nav.getMenu().performIdentifierAction(R.id.menu_club, 0);
        idle();
        nav.getMenu().performIdentifierAction(R.id.menu_scorecard, 0);
        idle();
        assertEquals(main.getString(R.string.unfinished_scorecard_message_message), text(dialogView(), android.R.id.message));
        answerYes();
        final ScoreCardGameFragment resumed = (ScoreCardGameFragment) current(main);
        // Resuming lands on hole 2 with its partial strokes kept: Alex still 0, Sam 6.
        TestSupport.waitFor("the resumed hole", () -> text(resumed.getView(), R.id.hole_number).equals("Hole 2"));
        assertEquals("0", text(page(resumed, 0), R.id.user_count));
        assertEquals("6", text(page(resumed, 1), R.id.user_count));
        // The course guide opens on the same hole, with both of its hole arrows disabled.
        resumed.getView().findViewById(R.id.course_guide_btn).performClick();
        final CourseActivity guide = TestSupport.next(main, CourseActivity.class);
        TestSupport.waitFor("the guide's hole", () -> text(guide.findViewById(android.R.id.content), R.id.hole_number).equals("Hole 2"));
        assertFalse(guide.findViewById(R.id.left_arrow).isEnabled());
        assertFalse(guide.findViewById(R.id.right_arrow).isEnabled());
        // Going back to hole 1 shows the strokes entered before leaving.
        resumed.getView().findViewById(R.id.left_arrow).performClick();
        idle();
        assertEquals("5", text(page(resumed, 0), R.id.user_count));
        assertEquals("3", text(page(resumed, 1), R.id.user_count));
    }

    @Test
    public void savedCardsAreListedNewestFirstAndOpenAPlayersCard() {
        MainActivity main = scorecardMenu();
        // Saved out of date order, so the list must sort: the newest (DAY1 + 2 days, Stableford)
        // comes first and the oldest (match play) last.
        saveGame(ScoringSystem.STROKE_PLAY, DAY1 + DAY, 52, 72);
        saveGame(ScoringSystem.STABLEFORD, DAY1 + 2 * DAY, 56, 39);
        saveGame(ScoringSystem.MATCH_PLAY, DAY1, 18, 0);
        SavedScoreCardActivity saved = savedCards(main);
        // Recreated (after a rotation, say), the screen still holds one list.
        assertEquals(1, Robolectric.buildActivity(SavedScoreCardActivity.class, saved.getIntent()).setup().recreate().get()
                .getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof SavedScoreCardFragment).count());
        ExpandableListView list = (ExpandableListView) saved.findViewById(R.id.score_list);
        assertTrue(shown(list), shown(list).startsWith("Stableford - " + date(DAY1 + 2 * DAY) + "|2 players|PDF|Stroke - "
                + date(DAY1 + DAY) + "|2 players|PDF|Match - " + date(DAY1) + "|2 players"));
        // Clicking group 0 expands it into a Name/Score header and one row per player, with the
        // values passed to saveGame.
        list.performItemClick(list.getChildAt(0), 0, 0);
        idle();
        assertTrue(shown(list), shown(list).contains("|Name|Score|" + ALEX + "|56 |Sam|39 |Stroke"));
        // With group 0 open, row 3 is Sam's (group, header, Alex, Sam), and clicking it opens her
        // detail card.
        list.performItemClick(list.getChildAt(3), 3, 0);
        SavedScoreCardDetailActivity detail = TestSupport.next(saved, SavedScoreCardDetailActivity.class);
        idle();
        assertEquals("Stableford - " + date(DAY1 + 2 * DAY), detail.getSupportActionBar().getTitle());
        assertEquals("18 holes, par 75", text(detail.findViewById(android.R.id.content), R.id.hole_and_par_count));
        ListView holes = (ListView) detail.findViewById(R.id.score_list);
        assertEquals("Sam|Index|Strokes|Par|Score", shown(detail.findViewById(R.id.list_header)));
        // Adapter positions 0 to 17 are holes, 18 the totals and 19 the handicap. Hole 2 reads
        // index 13, 4 strokes, par 5 and 3 Stableford points, since 4 is one under par 5 and she
        // has no extra stroke.
        assertEquals("Hole 2|13|4|5|3", shown(holes.getAdapter().getView(1, null, holes)));
        assertEquals("Total|72|75|39", shown(holes.getAdapter().getView(18, null, holes)));
        assertEquals("Handicap|0", shown(holes.getAdapter().getView(19, null, holes)));
    }

    @Test
    public void eachSavedCardsPdfIsMadeAndMailed() throws Exception {
        MainActivity main = scorecardMenu();
        // Saved newest first, so list positions 0 to 2 match rows[g] for Stableford, stroke play
        // and match play.
        saveGame(ScoringSystem.STABLEFORD, DAY1 + 2 * DAY, 56, 39);
        saveGame(ScoringSystem.STROKE_PLAY, DAY1 + DAY, 52, 72);
        saveGame(ScoringSystem.MATCH_PLAY, DAY1, 18, 0);
        final SavedScoreCardActivity saved = savedCards(main);
        // Hole 2 (par 4/5, index 11/13), the handicaps and the net (72 strokes less the handicap)
        // or total strokes, as each creator lays them out.
        String[][] rows = {{"Handicap: 20 Handicap: 0\n", "\n4 5 11 13\n5 4 3 5 4 3\n2 / /\n", "\n52 72\nNETT /"},
                {"\n20 0\nHandicap:\n", "\n4 5\n4 4\n2 /\n", "\n52 72\nNETT SCORE"},
                {"Handicap: 20 Handicap: 0\n", "\n4 5 11 13\n4 3 W 4 4 L\n2 / /\n", "\n72 72\nTOTAL /"}};
        ExpandableListView list = (ExpandableListView) saved.findViewById(R.id.score_list);
        for (int g = 0; g < 3; g++) {
            // All groups are collapsed, so child g is group g's header with its PDF button.
            list.getChildAt(g).findViewById(R.id.pdf_button).performClick();
            // The one-element array lets the lambda below store the started intent for use after
            // waitFor.
            final Intent[] chooser = new Intent[1];
            TestSupport.waitFor("the e-mail", () -> (chooser[0] = shadowOf(saved).getNextStartedActivity()) != null);
            // The started activity is a chooser whose EXTRA_INTENT is the mail. The PDF comes as
            // its EXTRA_STREAM file Uri, which iText reads back for page 1's text.
            Intent mail = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, mail.getAction());
            Uri pdf = mail.getParcelableExtra(Intent.EXTRA_STREAM);
            String text = PdfTextExtractor.getTextFromPage(new PdfReader(pdf.getPath()), 1);
            assertTrue(text, text.contains(ALEX + " Sam\n") && text.contains(rows[g][0]) && text.contains(rows[g][1])
                    && text.contains(rows[g][2]));
        }
    }

    /**
     * Date text in dd.MM.yyyy in the default time zone, matching the titles the saved-card screens
     * are expected to show.
     */
    static String date(long date) {
        return new SimpleDateFormat("dd.MM.yyyy").format(new Date(date));
    }

    /**
     * A finished game as the game screen saves it: Alex (male, handicap 20) and Sam (female,
     * handicap left alone) took 4 on each of the 18 holes.
     */
    static void saveGame(int system, long date, int... scores) {
        User alex = new User();
        alex.name = ALEX;
        alex.gender = "Male";
        alex.setHandicap(20);
        // Sam's handicap is never set, so she plays off 0 in every saved card.
        User sam = new User();
        sam.name = "Sam";
        sam.gender = "Female";
        GameResult result = new GameResult();
        result.mPlayerList = Arrays.asList(alex, sam);
        result.scoringSystem = system;
        result.date = date;
        // The scores are the final card totals for Alex then Sam, in the order of mPlayerList.
        result.scoreList = scores;
        int[][] strokes = new int[2][18];
        for (int[] player : strokes) {
            Arrays.fill(player, 4);
        }
        // setScoreDetails turns the 2 × 18 stroke grid into the string form checked in
        // ScoringRulesTest.
        result.setScoreDetails(strokes);
        RealmHelper.saveScoreCard(result);
    }

    /** Opens the saved scorecards from the scorecard menu's action bar item. */
    static SavedScoreCardActivity savedCards(MainActivity main) {
        // The saved-card screens need the 18-hole course in Realm, so this waits for it before
        // opening the list.
        TestSupport.waitFor("the course", () -> RealmHelper.loadElementList(Course.class).size() == 18);
        menu(main).performIdentifierAction(R.id.see_saved_scorecard, 0);
        SavedScoreCardActivity saved = TestSupport.next(main, SavedScoreCardActivity.class);
        idle();
        return saved;
    }

    static void idle() {
        // Runs every task queued on the main looper, so clicks and posted work take effect before
        // the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static MainActivity scorecardMenu() {
        MainActivity main = TestSupport.logIn();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.menu_scorecard, 0);
        idle();
        return main;
    }

    static Fragment current(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_main);
    }

    static Menu menu(MainActivity main) {
        return ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
    }

    static boolean submitEnabled(MainActivity main) {
        return menu(main).findItem(R.id.submit).isVisible() && menu(main).findItem(R.id.submit).isEnabled();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * Confirms the latest dialog and then idles, so the confirmed action has run on return.
     */
    static void answerYes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The texts shown under root, in order, joined by "|". */
    static String shown(View root) {
        StringBuilder all = new StringBuilder();
        collect(root, all);
        return all.toString();
    }

    private static void collect(View view, StringBuilder all) {
        // A hidden view hides its whole subtree, so nothing under it is collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditTexts are left out so typed input does not mix into the screen text; empty texts add
        // no separator.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && !(view instanceof EditText)) {
            // The separator goes only between texts, so the result has no leading or trailing '|'.
            all.append(all.length() > 0 ? "|" : "").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), all);
            }
        }
    }

    /**
     * Clicks the button id inside counter the given number of times, then idles once; zero times
     * only idles.
     */
    static void click(View counter, int id, int times) {
        for (int i = 0; i < times; i++) {
            counter.findViewById(id).performClick();
        }
        idle();
    }

    static ViewPager pager(ScoreCardGameFragment game) {
        return (ViewPager) game.getView().findViewById(R.id.pager);
    }

    /** Turns the pager to the player's page and returns that page. */
    static View page(ScoreCardGameFragment game, int player) {
        ViewPager pager = pager(game);
        pager.setCurrentItem(player);
        idle();
        // ViewPager keeps neighbouring pages as children in no fixed order, so the page is found
        // by its title rather than its index.
        for (int p = 0; p < pager.getChildCount(); p++) {
            if (text(pager.getChildAt(p), R.id.title).equals(PLAYERS[player])) {
                return pager.getChildAt(p);
            }
        }
        throw new AssertionError("no page for " + PLAYERS[player]);
    }

    static void strokes(ScoreCardGameFragment game, int player, int strokes) {
        View page = page(game, player);
        // Moves the counter from its current value to the target with plus or minus clicks; if the
        // two are equal, no click is made.
        int now = Integer.parseInt(text(page, R.id.user_count));
        click(page, strokes > now ? R.id.plus_btn : R.id.minus_btn, Math.abs(strokes - now));
    }

    /**
     * From the scorecard menu through the player and handicap screens: Alex's row is there first;
     * the counter adds rows up to max (one click more is refused) and removes them; Sam (female)
     * is added and Alex's handicap set to 20.
     */
    static ScoreCardGameFragment startGame(MainActivity main, int button, int max) {
        current(main).getView().findViewById(button).performClick();
        UsersEntryActivity users = TestSupport.next(main, UsersEntryActivity.class);
        ViewGroup rows = (ViewGroup) users.findViewById(R.id.user_rows_container);
        View counter = users.findViewById(R.id.counter);
        assertEquals(ALEX, ((EditText) rows.getChildAt(0).findViewById(R.id.user_name)).getText().toString());
        // Alex's row is there at the start, so max clicks reach max rows only if the last click is
        // refused.
        click(counter, R.id.plus_btn, max);
        assertEquals(max, rows.getChildCount());
        // Back down to two rows: Alex and the one that becomes Sam.
        click(counter, R.id.minus_btn, max - 2);
        assertEquals(2, rows.getChildCount());
        ((EditText) rows.getChildAt(1).findViewById(R.id.user_name)).setText("Sam");
        ((Spinner) rows.getChildAt(1).findViewById(R.id.gender_spinner)).setSelection(1);
        users.findViewById(R.id.add_handicap_btn).performClick();
        HandicapEntryActivity handicaps = TestSupport.next(users, HandicapEntryActivity.class);
        idle();
        ListView handicapList = (ListView) handicaps.findViewById(R.id.handicap_list);
        // Twenty plus clicks on the first handicap row give Alex handicap 20.
        click(handicapList.getChildAt(0), R.id.plus_btn, 20);
        // A row scrolled away and back is bound again and shows the handicap kept for it.
        assertEquals("20", text(handicapList.getAdapter().getView(0, handicapList.getChildAt(1), handicapList), R.id.user_count));
        handicaps.findViewById(R.id.start_scorecard_btn).performClick();
        // Robolectric does not deliver results by itself, so each finished activity's result is
        // passed up the chain: handicaps to users, then users to main.
        returnResult(users, handicaps);
        returnResult(main, users);
        final ScoreCardGameFragment game = (ScoreCardGameFragment) current(main);
        // Waits until the game shows hole 1, which needs the course to have loaded.
        TestSupport.waitFor("the course", () -> text(game.getView(), R.id.hole_number).equals("Hole 1"));
        return game;
    }

    /** Hands the finished activity's result to the one that started it. */
    static void returnResult(Activity to, Activity from) {
        // Only a finishing activity has a final result code and data to hand on.
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        idle();
    }
}
