/*
 * Shows a themed dialog with two spinners over two string arrays and, on OK, reports the selected
 * position of each to an OnChoicesSelectListener. getInstance fills the fields and show adds the
 * fragment. onCreateDialog inflates the spinner layout through createListView and reads both
 * spinners back when OK is pressed.
 */
package garbedor.golfapp.widget;

import garbedor.golfapp.R;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

public class DoubleChoiceDialog extends DialogFragment {

    private static final String DIALOG_TAG = "LOADER_DIALOG";

    private String mTitle = "";
    private String[] mChoices1;
    private String[] mChoices2;
    private OnChoicesSelectListener mListener;

    public static DoubleChoiceDialog getInstance(String title, String[] choices1, String[] choices2, OnChoicesSelectListener listener) {
        DoubleChoiceDialog dial = new DoubleChoiceDialog();
        dial.setTitle(title);
        dial.setChoices1(choices1);
        dial.setChoices2(choices2);
        dial.setListener(listener);
        return dial;
    }

    /**
     * The choices and the listener are not saved, so a dialog that the system recreates (after a
     * rotation, say) closes instead of showing.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the first array is checked here. A recreated instance has all fields null, and
        // turning off the dialog mode keeps onCreateDialog from building adapters over them.
        if (mChoices1 == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder dial = new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.AlertDialog));
        dial.setTitle(mTitle);

        // Final so the OK handler can look the spinners up in this same inflated view.
        final ViewGroup content = createListView(mChoices1, mChoices2);
        dial.setView(content);

        dial.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mListener != null) {
                    // Positions index into the arrays given to getInstance: picking the second
                    // item of choices1 and the first of choices2 reports (1, 0). An empty array
                    // gives Spinner's INVALID_POSITION, -1.
                    Spinner spinner1 = (Spinner) content.findViewById(R.id.spinner1);
                    int index1 = spinner1.getSelectedItemPosition();
                    Spinner spinner2 = (Spinner) content.findViewById(R.id.spinner2);
                    int index2 = spinner2.getSelectedItemPosition();
                    mListener.onChoicesSelected(index1, index2);
                }
            }
        });

        return dial.show();
    }

    private ViewGroup createListView(String[] choices1, String[] choices2) {

        // Inflated with no parent because the AlertDialog takes it as its view; the layout must
        // hold spinner1 and spinner2.
        ViewGroup listView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.double_choice_dialog_content, null, false);

        // Both spinners show their items through custom_spinner_textview and start on position 0
        // when their array is non-empty.
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getContext(), R.layout.custom_spinner_textview, choices1);
        Spinner spinner1 = (Spinner) listView.findViewById(R.id.spinner1);
        spinner1.setAdapter(adapter1);

        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(getContext(), R.layout.custom_spinner_textview, choices2);
        Spinner spinner2 = (Spinner) listView.findViewById(R.id.spinner2);
        spinner2.setAdapter(adapter2);

        return listView;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Adds without tag or container and allows state loss so the commit does not throw after
        // the host has saved its state.
        manager.beginTransaction().add(this, null).commitAllowingStateLoss();
    }

    public void setTitle(String title) {
        mTitle = title;
    }
    public void setChoices1(String[] choices) {
        this.mChoices1 = choices;
    }
    public void setChoices2(String[] choices) {
        this.mChoices2 = choices;
    }
    public void setListener(OnChoicesSelectListener listener) {
        mListener = listener;
    }


    public interface OnChoicesSelectListener {
        void onChoicesSelected(int index1, int index2);
    }
}
