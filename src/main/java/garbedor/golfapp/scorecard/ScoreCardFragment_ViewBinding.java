/*
 * Connects ScoreCardFragment's four button fields to the views with the matching ids in source,
 * and fails if any of them is missing or is not a Button. unbind clears the fields and the target,
 * and a second call throws because the target is already null.
 */
package garbedor.golfapp.scorecard;

import garbedor.golfapp.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ScoreCardFragment_ViewBinding<T extends ScoreCardFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ScoreCardFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mStablefordButton = Utils.findRequiredViewAsType(source, R.id.stableford_button, "field 'mStablefordButton'", Button.class);
    target.mStrokePlayButton = Utils.findRequiredViewAsType(source, R.id.strokeplay_button, "field 'mStrokePlayButton'", Button.class);
    target.mMatchPlayButton = Utils.findRequiredViewAsType(source, R.id.matchplay_button, "field 'mMatchPlayButton'", Button.class);
    target.mTournamentButton = Utils.findRequiredViewAsType(source, R.id.tournament_button, "field 'mTournamentButton'", Button.class);
  }

  /**
   * Subclasses that override unbind must call this version so the button fields are still cleared.
   */
  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mStablefordButton = null;
    target.mStrokePlayButton = null;
    target.mMatchPlayButton = null;
    target.mTournamentButton = null;

    this.target = null;
  }
}
