/*
 * Shows the bundled terms and conditions page in a WebView, with an up arrow that closes the
 * screen.
 */
package garbedor.golfapp.register;

import garbedor.golfapp.R;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.webkit.WebView;

public class TCActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tc_activity);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        ((WebView) findViewById(R.id.tc_webview)).loadUrl("file:///android_asset/terms.html");
        // The page is loaded from the app's own assets folder, and the transparent background lets
        // the activity's background show behind it.
        findViewById(R.id.tc_webview).setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean result = true;

        // The up arrow just finishes this activity, returning to the previous screen.
        if (item.getItemId() == android.R.id.home)
        {
            finish();
        }
        else
        {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }
}
