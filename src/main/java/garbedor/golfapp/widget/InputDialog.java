/*
 * Asks for one line of text in a themed dialog and hands it to an InputTypedListener when the send
 * button is pressed. getInstance stores the title, message and listener. onCreateDialog inflates
 * the input layout and wires a send button that reads the field, plus a cancel button that only
 * dismisses.
 */
package garbedor.golfapp.widget;

import garbedor.golfapp.R;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.EditText;

public class InputDialog extends DialogFragment {

    /**
     * Both texts default to empty, so the builder gets null only if a setter passes it.
     */
    private String mTitle = "";
    private String mMessage = "";
    private InputTypedListener mListener;
    private AlertDialog mDialog;

    public static InputDialog getInstance(String title, String message, InputTypedListener listener) {
        InputDialog dial = new InputDialog();
        dial.setTitle(title);
        dial.setMessage(message);
        dial.setListener(listener);
        return dial;
    }

    /**
     * The texts and the listener are not saved, so a dialog that the system recreates (after a
     * rotation, say) closes instead of showing.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is the field checked here because the send handler calls it without a null
        // check.
        if (mListener == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder dial = new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.AlertDialog));
        dial.setTitle(mTitle);
        dial.setMessage(mMessage);

        // Inflated with no parent since the dialog hosts it; the layout must contain
        // input_edittext.
        final ViewGroup contentView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.input_dialog, null, false);
        dial.setView(contentView);

        dial.setPositiveButton(R.string.forgot_password_send_action, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The text is read at press time, so an empty field passes the empty string.
                EditText inputView = (EditText) contentView.findViewById(R.id.input_edittext);
                String input = inputView.getText().toString();
                mListener.inputTyped(input);
                // Dismisses the fragment, not just the dialog, so the fragment manager drops it as
                // well.
                InputDialog.this.dismiss();
            }
        });

        dial.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                InputDialog.this.dismiss();
            }
        });

        mDialog = dial.show();
        return mDialog;
    }

    public void setTitle(String title) {
        mTitle = title;
    }
    public void setMessage(String message) {
        mMessage = message;
    }
    public void setListener(InputTypedListener listener) {
        mListener = listener;
    }

    public interface InputTypedListener {
        void inputTyped(String input);
    }
}
