/*
 * Binds the VideoView with id video_player from the source view into the activity's mVideoView
 * field; unbind clears that field and the stored target, and a second unbind throws
 * IllegalStateException.
 */
package garbedor.golfapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.VideoView;

import butterknife.Unbinder;

public class VideoPlayerActivity_ViewBinding<T extends VideoPlayerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VideoPlayerActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Fails with an exception if the view is missing or is not a VideoView.
    target.mVideoView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mVideoView'", VideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVideoView = null;

    this.target = null;
  }
}
