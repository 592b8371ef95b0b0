/*
 * Lets the user set each player's handicap before a scorecard starts. The intent picks one of two
 * modes: a tournament with its TournamentUser list, or a free game with a User list and a scoring
 * system. Only the list for the chosen mode is assigned here, and both the adapter and
 * updatePlayerHandicap choose a list by whether mUserList is null. Each row's counter carries its
 * row position as a tag and reports changes to this activity, which writes the value straight into
 * the matching player object. The presenter reads the edited lists back through the getters when
 * Start is pressed.
 */
package garbedor.golfapp.scorecard;

import garbedor.golfapp.Constant;
import garbedor.golfapp.R;
import garbedor.golfapp.api.beans.Tournament;
import garbedor.golfapp.api.beans.User;
import garbedor.golfapp.widget.Counter;
import garbedor.golfapp.widget.CounterListener;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class HandicapEntryActivity extends AppCompatActivity implements View.OnClickListener, CounterListener
{
    @BindView(R.id.match_type_txt)
    TextView mMatchTypeTextView;

    @BindView(R.id.handicap_list)
    ListView mHandicapListView;

    @BindView(R.id.start_scorecard_btn)
    Button mStartBtn;

    private HandicapEntryPresenter mPresenter;

    private List<User> mUserList;
    private List<TournamentUser> mTournamentUserList;
    private Tournament mTournament;
    private int mScoringSystem;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.handicap_entry_activity);

        ButterKnife.bind(this);

        mPresenter = new HandicapEntryPresenter(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The TOURNAMENT extra being present selects tournament mode, where the scoring system
        // comes from the tournament's typeId instead of a separate extra.
        if (getIntent().hasExtra(Constant.TOURNAMENT))
        {
            mTournamentUserList = getIntent().getParcelableArrayListExtra(Constant.TOURNAMENT_USER_LIST);
            mTournament = getIntent().getParcelableExtra(Constant.TOURNAMENT);
            mScoringSystem = mTournament.typeId;
        }
        else
        {
            mUserList = getIntent().getParcelableArrayListExtra(Constant.USER_LIST);
            // -1 is used when the intent has no scoring system extra.
            mScoringSystem = getIntent().getIntExtra(Constant.SCORING_SYSTEM, -1);
        }

        // The adapter shares the same list objects as this activity, so values written in
        // updatePlayerHandicap are what recycled rows show and what the presenter later reads.
        mHandicapListView.setAdapter(new HandicapAdapter(mUserList, mTournamentUserList, this));
        mStartBtn.setOnClickListener(this);
        initMatchTypeHeader(mScoringSystem);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean result = true;

        if (item.getItemId() == android.R.id.home)
        {
            finish();
        }
        else
        {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    private void initMatchTypeHeader(int matchType)
    {
        int titleId = 0;

        // Maps the three known scoring systems to their header strings.
        switch (matchType)
        {
        case ScoringSystem.STABLEFORD:
            titleId = R.string.stableford;
            break;
        case ScoringSystem.STROKE_PLAY:
            titleId = R.string.strokeplay;
            break;
        case ScoringSystem.MATCH_PLAY:
            titleId = R.string.matchplay;
            break;
        }

        mMatchTypeTextView.setText(titleId);
    }

    @Override
    public void onClick(View v)
    {
        if (v.equals(mStartBtn))
        {
            mPresenter.startButtonClicked();
        }
    }

    @Override
    public void counterIncremented(View view, int value)
    {
        // getView stores the row position as the tag, so one listener can serve every row.
        // Increment and decrement both just store the counter's new value.
        int position = (Integer) view.getTag();
        updatePlayerHandicap(position, value);
    }

    @Override
    public void counterDecremented(View view, int value)
    {
        int position = (Integer) view.getTag();
        updatePlayerHandicap(position, value);
    }

    private void updatePlayerHandicap(int position, int handicap)
    {
        if (mUserList != null)
        {
            mUserList.get(position).setHandicap(handicap);
        }
        else
        {
            // Tournament users hold the handicap as a string, so the number is turned into text
            // here and parsed back in getView.
            mTournamentUserList.get(position).handicap = String.valueOf(handicap);
        }
    }

    public int getScoringSystem()
    {
        return mScoringSystem;
    }

    public Tournament getTournament()
    {
        return mTournament;
    }

    public List<User> getUserList()
    {
        return mUserList;
    }

    public List<TournamentUser> getTournamentUserList()
    {
        return mTournamentUserList;
    }

    /**
     * Turns whichever player list is set into rows of counter_with_title, the same layout
     * CounterTitleFragment uses.
     */
    private static class HandicapAdapter extends BaseAdapter
    {
        private List<User> mUserList;
        private List<TournamentUser> mTournamentUserList;
        private CounterListener mListener;

        public HandicapAdapter(List<User> userList, List<TournamentUser> tournamentUserList, CounterListener listener)
        {
            mUserList = userList;
            mTournamentUserList = tournamentUserList;
            mListener = listener;
        }

        @Override
        public int getCount()
        {
            // Counts the User list when it is set, otherwise the tournament list, so at least one
            // of the two must be non-null.
            return mUserList != null ? mUserList.size() : mTournamentUserList.size();
        }

        @Override
        public Object getItem(int position)
        {
            return null;
        }

        @Override
        public long getItemId(int position)
        {
            return 0;
        }

        private String getName(int position)
        {
            return mUserList != null ? mUserList.get(position).realmGet$name() : mTournamentUserList.get(position).name;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            View cellView = convertView;

            // A recycled row is reused when one is given; everything below is reset on every call,
            // so a reused row never keeps another player's value or tag.
            if (cellView == null)
            {
                cellView = LayoutInflater.from(parent.getContext()).inflate(R.layout.counter_with_title, parent, false);
            }

            ((TextView) cellView.findViewById(R.id.title)).setText(String.format(parent.getResources().getString(R.string.set_user_handicap), getName(position)));
            Counter counter = (Counter) cellView.findViewById(R.id.counter);
            counter.setInterval(0, 99);
            // The interval is set before the value, and the stored handicap must be a decimal
            // integer string; for example, "12" shows 12.
            counter.setValue(Integer.parseInt(mUserList != null ? mUserList.get(position).realmGet$handicap() : mTournamentUserList.get(position).handicap));
            counter.setListener(mListener);
            // The tag is refreshed on every bind because recycled rows change position, and the
            // listener relies on it to find the right player.
            counter.setTag(position);

            return cellView;
        }

    }
}
