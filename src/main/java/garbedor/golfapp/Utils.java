package garbedor.golfapp;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.CalendarContract;

/**
 * Connectivity check and the intents that hand work to other apps (calendar, share, dialer,
 * browser, maps, e-mail).
 */
public class Utils {

    /**
     * One hour is 60 × 60 × 1000 = 3,600,000 ms, well within int range before it widens to long.
     */
    private static final long EVENT_DURATION_MS = 60 * 60 * 1000;

    /**
     * True while the active network is connected or connecting.
     */
    public static boolean isInternetConnected(Context ctx) {
        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when no network is active, such as in airplane mode.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * Opens the calendar's new-event screen, one hour from beginTime (ms since epoch).
     */
    public static void addEventToCalendar(Context ctx, String title, long beginTime) {
        // ACTION_INSERT on the Events URI opens the calendar app's editor, and nothing is saved
        // until the user confirms there.
        Intent intent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.Events.TITLE, title)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, beginTime + EVENT_DURATION_MS);
        // Like every launcher here, this throws ActivityNotFoundException when no installed app
        // handles the intent.
        ctx.startActivity(intent);
    }

    public static void shareMessage(Context ctx, String title, String message) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, message);
        // The chooser asks the user for the app every time and uses the title as its heading.
        ctx.startActivity(Intent.createChooser(intent, title));
    }

    /**
     * Opens the dialer with the number filled in; the user places the call.
     */
    public static void launchPhoneCall(Context ctx, String phoneNumber) {
        // ACTION_DIAL needs no call permission, unlike ACTION_CALL.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        ctx.startActivity(intent);
    }

    public static void openBrowser(Context ctx, String url) {
        // The url must carry its scheme, because Uri.parse adds none.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        ctx.startActivity(intent);
    }

    /**
     * Shows the place in a maps app, labelled with name, from where navigation can start.
     */
    public static void launchNavigation(Context ctx, double lat, double lng, String name) {
        // For lat 51.5, lng -0.12 and name "Club House" this gives
        // geo:51.5,-0.12?q=51.5,-0.12(Club%20House). The q part is what carries the label.
        Uri uri = Uri.parse("geo:" + lat + "," + lng + "?q=" + lat + "," + lng + "(" + Uri.encode(name) + ")");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ctx.startActivity(intent);
    }

    public static void sendEmail(Context ctx, String to, String subject, String text) {
        // SENDTO with a mailto URI limits the choice to mail apps.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", to, null));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        ctx.startActivity(Intent.createChooser(intent, subject));
    }

    /**
     * Hands an e-mail with the attachment to a mail app. Unlike the 4-argument form, the text comes
     * before the subject (the scorecard PDF caller passes only the subject). A null to or text is
     * left out.
     */
    public static void sendEmail(Context ctx, String to, String text, String subject, Uri attachment) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // message/rfc822 narrows the chooser toward mail apps.
        intent.setType("message/rfc822");
        if (to != null) {
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        if (text != null) {
            intent.putExtra(Intent.EXTRA_TEXT, text);
        }
        intent.putExtra(Intent.EXTRA_STREAM, attachment);
        // Lets the chosen app read a content URI attachment without holding its own permission for
        // it.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        ctx.startActivity(Intent.createChooser(intent, subject));
    }
}
