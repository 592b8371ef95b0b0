/*
 * Shows a distance-to-hole label that fades in and out over 300 ms. The child TextView is bound
 * once the layout has inflated. It shows a "..." placeholder until updateDistance supplies a
 * number. show and hide set a flag that isVisible reports at once. The real visibility changes
 * only at the start of the fade-in or at the end of the fade-out.
 */
package garbedor.golfapp.course;

import garbedor.golfapp.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class DistanceToHoleView extends FrameLayout {

    @BindView(R.id.distance_textview)
    TextView mDistanceTextView;

    /**
     * Holds the requested state, not what is on screen: after hide() it is false at once, even
     * while the fade-out is still drawing.
     */
    private boolean mVisible = false;

    public DistanceToHoleView(Context context) {

        super(context);
    }

    public DistanceToHoleView(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    public DistanceToHoleView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
    }

    public DistanceToHoleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Binding happens here, so the view must come from a layout that contains distance_textview;
     * before this runs, mDistanceTextView is null and updateDistance would fail.
     */
    @Override
    protected void onFinishInflate() {

        super.onFinishInflate();
        ButterKnife.bind(this);
        mDistanceTextView.setText(String.format(getResources().getString(R.string.hole_distance_txt2), "..."));
    }

    public void show() {

        mVisible = true;
        // show() runs the fade even when the view is already visible, since it does not check the
        // current visibility.
        AlphaAnimation showAnim = new AlphaAnimation(0, 1);
        showAnim.setDuration(300);
        showAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                // The view is made VISIBLE when the fade starts, so a view that was GONE is drawn
                // during the fade instead of staying hidden.
                DistanceToHoleView.this.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        startAnimation(showAnim);
    }

    public void hide() {

        mVisible = false;
        // When the view is not VISIBLE, only the flag changes and no fade runs.
        if (getVisibility() == VISIBLE) {
            AlphaAnimation hideAnim = new AlphaAnimation(1, 0);
            hideAnim.setDuration(300);
            hideAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    // GONE is set only after the fade completes, so the view keeps its place in
                    // the layout until then.
                    DistanceToHoleView.this.setVisibility(GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            startAnimation(hideAnim);
        }
    }

    public void updateDistance(float distance) {

        // String.valueOf prints the float as it is before it goes into the string resource: for
        // example 152.5f becomes "152.5" and 150f becomes "150.0".
        mDistanceTextView.setText(String.format(getResources().getString(R.string.hole_distance_txt2), String.valueOf(distance)));
    }

    public boolean isVisible() {

        return mVisible;
    }
}
