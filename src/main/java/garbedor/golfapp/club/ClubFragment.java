/*
 * Club profile screen that passes a tap on the info button to a ClubPresenter and, when the
 * presenter calls back with the info text, opens that text in a ClubInfosWebviewFragment dialog.
 * The presenter is created on each onCreateView before ButterKnife binds the button, and the click
 * listener is attached only after binding.
 */
package garbedor.golfapp.club;

import garbedor.golfapp.Constant;
import garbedor.golfapp.MainActivity;
import garbedor.golfapp.R;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 *
 * Club Profile Page
 */

public class ClubFragment extends Fragment implements View.OnClickListener  {
    @BindView(R.id.club_infos_button)
    Button mInfosButton;

    private ClubPresenter mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.club_fragment, container, false);
        mPresenter = new ClubPresenter(this);
        ButterKnife.bind(this, v);

        mInfosButton.setOnClickListener(this);

        return v;
    }

    @Override
    public void onClick(View v) {
        // Only the info button is registered with this listener, so views are matched by equality
        // and anything else is ignored.
        if(v.equals(mInfosButton)) {
            mPresenter.infoButtonClicked();
        }
    }

    public void showInfoFragment(String infos){
        ClubInfosWebviewFragment frag = new ClubInfosWebviewFragment();
        Bundle bundle = new Bundle();
        // The info text reaches the dialog through its arguments bundle under Constant.CLUB_INFOS.
        bundle.putString(Constant.CLUB_INFOS, infos);
        frag.setArguments(bundle);
        // Casts the context to MainActivity to reach its fragment manager, so a fragment hosted by
        // any other activity fails here with a ClassCastException.
        frag.show(((MainActivity)getContext()).getSupportFragmentManager(), "");
    }
}
