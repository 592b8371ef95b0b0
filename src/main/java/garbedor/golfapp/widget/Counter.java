/*
 * Keeps an integer inside an interval, shows it in a text view and steps it with minus and plus
 * buttons, each disabled at its bound. Views are bound in onFinishInflate, and only after that can
 * updateCount refresh them. Every successful step notifies an optional CounterListener with the
 * new value.
 */
package garbedor.golfapp.widget;

import garbedor.golfapp.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Stepper that shows an integer between mMinCount and mMaxCount (1 to 99 by default), with minus
 * and plus buttons.
 */
public class Counter extends FrameLayout implements View.OnClickListener {

    private int mMinCount = 1;
    private int mMaxCount = 99;

    @BindView(R.id.minus_btn)
    View mMinusBtn;
    @BindView(R.id.plus_btn)
    View mPlusBtn;
    @BindView(R.id.user_count)
    TextView mUserCount;

    private int mCount = 1;

    private CounterListener mListener;

    public Counter(Context context) {
        super(context);
    }

    public Counter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Counter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Counter(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setListener(CounterListener listener) {
        mListener =  listener;
    }

    /**
     * Resets the count to the new minimum and refreshes, so it needs the views bound and must be
     * called after inflation. For example, setInterval(1, 3) shows 1 with minus disabled.
     */
    public void setInterval(int min, int max) {
        mMinCount = min;
        mMaxCount = max;
        mCount = mMinCount;
        updateCount();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ButterKnife.bind(this);
        mMinusBtn.setOnClickListener(this);
        mPlusBtn.setOnClickListener(this);
        updateCount();
    }

    /**
     * Does not clamp: a value outside the interval matches neither bound, so both buttons stay
     * enabled, yet the click handlers still refuse to step further out.
     */
    public void setValue(int value) {
        mCount = value;
        updateCount();
    }

    public void updateCount() {
        mUserCount.setText(String.valueOf(mCount));
        // Equality, not a range check, decides the button states: with interval 1 to 3, a count of
        // 3 disables plus and a count of 2 enables both.
        if (mCount == mMinCount) {
            mMinusBtn.setEnabled(false);
        } else {
            mMinusBtn.setEnabled(true);
        }
        if (mCount == mMaxCount) {
            mPlusBtn.setEnabled(false);
        } else {
            mPlusBtn.setEnabled(true);
        }
    }

    public void plusBtnClicked() {
            if (mCount < mMaxCount) {
            mCount++;
            updateCount();
                if (mListener != null) {
                    mListener.counterIncremented(this, mCount);
                }
        }
    }


    public void minusBtnClicked() {
        if (mCount > mMinCount) {
            mCount--;
            updateCount();
            if (mListener != null) {
                mListener.counterDecremented(this, mCount);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.equals(mMinusBtn)) {
            minusBtnClicked();
        } else if (v.equals(mPlusBtn)) {
            plusBtnClicked();
        }
    }

    /**
     * Stores the value without refreshing the text or buttons; the next updateCount shows it.
     */
    public void setCount(int count) {
        mCount = count;
    }
}
