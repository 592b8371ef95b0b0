/*
 * Attaches three views from the handicap entry layout to fields of the activity and detaches them
 * again. The constructor must run against the inflated layout before those fields are read, and
 * unbind is its matching teardown.
 */
package garbedor.golfapp.scorecard;

import garbedor.golfapp.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HandicapEntryActivity_ViewBinding<T extends HandicapEntryActivity> implements Unbinder {
    protected T target;

    @UiThread
    public HandicapEntryActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup fails at bind time if the id is missing or the view has a different class;
        // the quoted text names the field in that error.
        target.mMatchTypeTextView = Utils.findRequiredViewAsType(source, R.id.match_type_txt, "field 'mMatchTypeTextView'", TextView.class);
        target.mHandicapListView = Utils.findRequiredViewAsType(source, R.id.handicap_list, "field 'mHandicapListView'", ListView.class);
        target.mStartBtn = Utils.findRequiredViewAsType(source, R.id.start_scorecard_btn, "field 'mStartBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here because the first one nulls target at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mMatchTypeTextView = null;
        target.mHandicapListView = null;
        target.mStartBtn = null;

        this.target = null;
    }
}
