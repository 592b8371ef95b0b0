package garbedor.golfapp.course;

import garbedor.golfapp.Constant;
import garbedor.golfapp.R;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Shows the course guide of a single hole, the HOLE_INDEX extra, from a scorecard game.
 */
public class CourseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_activity);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // CourseFragment locks itself to the hole found under HOLE_INDEX in its arguments.
        CourseFragment courseFragment = new CourseFragment();
        Bundle bundle = new Bundle();
        // Falls back to hole index 0 when the caller did not put HOLE_INDEX in the intent.
        bundle.putInt(Constant.HOLE_INDEX, getIntent().getIntExtra(Constant.HOLE_INDEX, 0));
        courseFragment.setArguments(bundle);
        // Uses replace rather than add, so a fragment restored after recreation is swapped out,
        // not stacked under a new one.
        getSupportFragmentManager().beginTransaction().replace(R.id.course_container, courseFragment).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        // The up arrow just finishes, so the user returns to whatever screen opened this one.
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }
}
