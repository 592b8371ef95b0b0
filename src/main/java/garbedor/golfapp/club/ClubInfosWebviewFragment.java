/*
 * onCreateView loads the HTML argument into the WebView and wires the close button, onStart widens
 * the dialog window to the whole screen, and onClick dismisses it.
 */
package garbedor.golfapp.club;

import garbedor.golfapp.Constant;
import garbedor.golfapp.R;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * Dialog showing the club's info HTML, passed in the arguments under Constant.CLUB_INFOS.
 */
public class ClubInfosWebviewFragment extends DialogFragment implements View.OnClickListener {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.club_infos_fragment, container, false);
        // Arguments must be set before the fragment is shown, or getArguments() returns null here.
        String infos = getArguments().getString(Constant.CLUB_INFOS);
        ((WebView) v.findViewById(R.id.club_infos_webview)).loadDataWithBaseURL(null, infos, "text/html", "UTF-8", null);
        v.findViewById(R.id.close_button).setOnClickListener(this);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() is null when the fragment is added as a plain fragment instead of shown as a
        // dialog, so the resize is skipped then.
        if (dialog != null) {
            // Runs after super.onStart, once the dialog exists; MATCH_PARENT in both directions
            // fills the screen.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onClick(View v) {
        // The close button is the only view with this listener, so any click closes the dialog.
        dismiss();
    }
}
