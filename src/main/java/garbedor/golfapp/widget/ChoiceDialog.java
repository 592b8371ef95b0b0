/*
 * Shows a themed dialog that lists string choices and reports the tapped row to a listener as the
 * which argument of DialogInterface.OnClickListener. getInstance stores the title, choices and
 * listener. onCreateDialog builds the list through createListView and keeps the shown AlertDialog
 * in mDialog so the row handler can pass it along.
 */
package garbedor.golfapp.widget;

import garbedor.golfapp.R;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class ChoiceDialog extends DialogFragment {

    private String mTitle = "";
    private String[] mChoices;
    private DialogInterface.OnClickListener mListener;
    /**
     * Set in onCreateDialog before the list can be tapped, so row clicks always see the live
     * dialog.
     */
    private AlertDialog mDialog;

    public static ChoiceDialog getInstance(String title, String[] choices, DialogInterface.OnClickListener listener) {
        ChoiceDialog dial = new ChoiceDialog();
        dial.setTitle(title);
        dial.setChoices(choices);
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
        if (mChoices == null) {
            // Turning off the dialog mode keeps onCreateDialog, and so the adapter over a null
            // array, from running.
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder dial = new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.AlertDialog));
        dial.setTitle(mTitle);

        View content = createListView(dial);
        dial.setView(content);

        // The button only closes the dialog, which AlertDialog does by default; tapping a row
        // leaves the dialog open unless the listener closes it.
        dial.setPositiveButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //no-op
            }
        });

        mDialog = dial.show();
        return mDialog;
    }

    public void setTitle(String title) {
        mTitle = title;
    }
    public void setChoices(String[] choices) {
        mChoices = choices;
    }
    public void setListener(DialogInterface.OnClickListener listener) {
        mListener = listener;
    }

    private View createListView(AlertDialog.Builder dial) {
        ListView listView = new ListView(getContext());
        // Each choice becomes one simple_list_item_1 row, so row index i matches mChoices[i];
        // tapping the third of {"A","B","C"} reports 2.
        ArrayAdapter<String> itemsAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, mChoices);
        listView.setAdapter(itemsAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
                //the listener receives the clicked item index
                mListener.onClick(mDialog, index);
            }
        });
        return listView;
    }
}
