/*
 * Shows a user's name above a counter limited to 0..99, optionally starting at a value passed in
 * the arguments. setCounterListener must be called before the view is created, because
 * onCreateView hands the listener to the counter only once.
 */
package garbedor.golfapp.scorecard;

import garbedor.golfapp.Constant;
import garbedor.golfapp.R;
import garbedor.golfapp.api.beans.User;
import garbedor.golfapp.widget.Counter;
import garbedor.golfapp.widget.CounterListener;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class CounterTitleFragment extends Fragment
{
    @BindView(R.id.counter)
    Counter mCounter;

    @BindView(R.id.title)
    TextView mTitle;

    private CounterListener mListener;

    /**
     * -1 means no starting value was given, so the counter keeps its own initial value.
     */
    private int mValue = -1;

    public CounterTitleFragment()
    {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View v = inflater.inflate(R.layout.counter_with_title, container, false);

        ButterKnife.bind(this, v);

        mCounter.setInterval(0, 99);

        // The arguments must include a USER entry; VALUE is optional.
        if (getArguments().containsKey(Constant.VALUE))
        {
            mValue = getArguments().getInt(Constant.VALUE);
        }

        User user = getArguments().getParcelable(Constant.USER);
        mTitle.setText(user.realmGet$name());
        mCounter.setListener(mListener);

        // Negative values are skipped, so a stored -1 leaves the counter untouched.
        if (mValue >= 0)
        {
            mCounter.setValue(mValue);
        }

        return v;
    }

    public void setCounterListener(CounterListener listener)
    {
        mListener = listener;
    }
}
