package garbedor.golfapp.widget;

import android.view.View;

/**
 * Told by a Counter each time its count goes up or down, with the new count.
 */
public interface CounterListener {

    void counterIncremented(View view, int count);

    void counterDecremented(View view, int count);
}
