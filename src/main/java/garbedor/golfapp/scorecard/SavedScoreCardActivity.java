/*
 * Shows a saved scorecard in a fragment under a toolbar with an up arrow. The GameResult from the
 * launching intent is passed through as the fragment's argument. The up arrow simply finishes the
 * activity.
 */
package garbedor.golfapp.scorecard;

import garbedor.golfapp.Constant;
import garbedor.golfapp.R;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

public class SavedScoreCardActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.saved_scorecard_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        SavedScoreCardFragment sscFrag = new SavedScoreCardFragment();
        Bundle bundle = new Bundle();
        // The parcel is forwarded as it is; if the intent has no such extra, null is stored under
        // the same key.
        GameResult gameResult = getIntent().getParcelableExtra(Constant.GAME_RESULT);
        bundle.putParcelable(Constant.GAME_RESULT, gameResult);
        sscFrag.setArguments(bundle);
        // On recreation the fragment manager restores the fragment, so it is added only once.
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(R.id.container, sscFrag).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // The toolbar's up arrow closes this screen rather than opening a parent activity;
            // every other item gets the default handling.
            case android.R.id.home:
                finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }
}
