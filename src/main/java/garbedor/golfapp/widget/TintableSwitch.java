/*
 * Switch that can recolor its thumb and track from given colors through ColorStateLists keyed on
 * the checked and enabled states.
 */
package garbedor.golfapp.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Switch;

public class TintableSwitch extends Switch {

    public TintableSwitch(Context context) {
        super(context);
    }

    public TintableSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TintableSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TintableSwitch(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void tintThumbAndTrackInCheckedState(int checkedColor, int unCheckedColor) {
        // ColorStateList takes the first matching set, so order matters: checked and enabled, then
        // enabled only, then the empty set, which matches every remaining state such as disabled.
        int[][] states = new int[][]{
            new int[] {android.R.attr.state_checked, android.R.attr.state_enabled},
                new int[] {android.R.attr.state_enabled},
                new int[0]
        };
        int[] thumbColors = new int[]{
            checkedColor,
                checkedColor,
                Color.GRAY
        };
        // When unchecked but enabled, the thumb keeps checkedColor while the track turns light
        // gray; when disabled, both go gray.
        int[] trackColors = new int[]{
            checkedColor,
                Color.LTGRAY,
                Color.GRAY
        };

        ColorStateList thumbList = new ColorStateList(states, thumbColors);
        ColorStateList trackList = new ColorStateList(states, trackColors);
        // Drawable.setTintList exists from API 21.
        getThumbDrawable().setTintList(thumbList);
        getTrackDrawable().setTintList(trackList);
    }
}
