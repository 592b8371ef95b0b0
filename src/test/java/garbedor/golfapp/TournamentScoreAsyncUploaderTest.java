/*
 * Drives TournamentScoreAsyncUploader through a fake CMSService that records each posted body and
 * fails or succeeds at once, depending on mServerUp. ConnectivityChangedEvent posts on a private
 * Otto Bus move the uploader between online and offline. The one test checks which cards get sent,
 * resent, kept or replaced.
 */
package garbedor.golfapp;

import garbedor.golfapp.api.CMSService;
import garbedor.golfapp.api.beans.TournamentTeamList;

import com.squareup.otto.Bus;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class TournamentScoreAsyncUploaderTest extends AppTest {

    private final List<String> mPosted = new ArrayList<>();
    /**
     * Read by the fake service at each upload; it stays false until the test sets it, so the early
     * uploads are refused.
     */
    private boolean mServerUp;

    /** Answers every upload at once, as the server would while up or down. */
    private final CMSService mService = new CMSService() {
        @Override
        public void uploadScores(JSONObject body, APIResponse<TournamentTeamList> callback) {
            // Recorded before answering, so refused uploads are counted too.
            mPosted.add(body.toString());
            if (mServerUp) {
                callback.onSuccess(new TournamentTeamList());
            } else {
                callback.onFailed(500, "ERROR");
            }
        }
    };

    @Test
    public void theLastCardNotSentIsKeptUntilAReconnectSendsIt() throws Exception {
        Bus bus = new Bus();
        TournamentScoreAsyncUploader uploader = new TournamentScoreAsyncUploader(TestSupport.app(), bus, mService);

        // A refused upload or resend keeps the card; while offline nothing is sent and only the
        // newest card is kept.
        uploader.updateScore(new JSONObject("{\"hole\":1}"));
        // Back online, the refused hole 1 card is resent and refused again, which is its second
        // post.
        bus.post(new ConnectivityChangedEvent(true));
        bus.post(new ConnectivityChangedEvent(false));
        // Sent while offline, so nothing is posted and this card replaces the hole 1 card.
        uploader.updateScore(new JSONObject("{\"hole\":2}"));
        bus.post(new ConnectivityChangedEvent(true));
        mServerUp = true;
        // The first success: hole 2 is posted a second time and accepted, so the next event finds
        // nothing to send.
        bus.post(new ConnectivityChangedEvent(true));
        bus.post(new ConnectivityChangedEvent(true));
        assertEquals("[{\"hole\":1}, {\"hole\":1}, {\"hole\":2}, {\"hole\":2}]", mPosted.toString());

        uploader.updateScore(new JSONObject("{\"hole\":3}"));
        // The hole 3 card was accepted when it was sent, so this reconnect sends nothing and the
        // count stays at 5.
        bus.post(new ConnectivityChangedEvent(true));
        assertEquals(5, mPosted.size());
    }
}
