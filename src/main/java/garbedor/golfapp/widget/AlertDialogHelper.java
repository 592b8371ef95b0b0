/*
 * Shows a one-button alert whose title and message come either as strings or as string resource
 * ids, and passes the OK click to an optional listener. The static factories fill the fields and
 * show adds the fragment to a manager. Later, onCreateDialog turns resource ids into text and
 * builds the themed dialog, so setters must be called before the fragment is added.
 */
package garbedor.golfapp.widget;

import garbedor.golfapp.R;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.view.ContextThemeWrapper;

public class AlertDialogHelper extends DialogFragment {

    private static final String DIALOG_TAG = "LOADER_DIALOG";

    /**
     * Starts empty rather than null; a resource id above zero replaces it in onCreateDialog.
     */
    private String mTitle = "";
    private String mMessage;
    /**
     * Zero means no resource, and any positive id wins over the string. For example,
     * getInstance(R.string.a, 0) takes the title from R.string.a and leaves the message null.
     */
    private int mTitleRes = 0;
    private int mMessageRes = 0;
    private DialogInterface.OnClickListener mListener;

    public static AlertDialogHelper getInstance(String title, String message) {
        AlertDialogHelper dial = new AlertDialogHelper();
        dial.setTitle(title);
        dial.setMessage(message);
        return dial;
    }
    public static AlertDialogHelper getInstance(int titleRes, int messageRes) {
        AlertDialogHelper dial = new AlertDialogHelper();
        dial.setTitleRes(titleRes);
        dial.setMessageRes(messageRes);
        return dial;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (mTitleRes > 0) {
            mTitle = getString(mTitleRes);
        }
        if (mMessageRes > 0) {
            mMessage = getString(mMessageRes);
        }
        AlertDialog.Builder dial = new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.AlertDialog));
        dial.setTitle(mTitle);
        dial.setMessage(mMessage);
        // The OK press reaches mListener only if one was set with setListener; the factories never
        // set it.
        dial.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mListener != null) {
                    mListener.onClick(dialog, which);
                }
            }
        });

        return dial.show();
    }

    /**
     * Adds this fragment with no tag and no container, ignoring the tag argument. It allows state
     * loss so the commit does not throw after the host has saved its state.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        manager.beginTransaction().add(this, null).commitAllowingStateLoss();
    }

    public void setTitle(String title) {
        mTitle = title;
    }
    public void setTitleRes(int titleRes) {
        mTitleRes = titleRes;
    }
    public void setMessage(String message) {
        mMessage = message;
    }
    public void setMessageRes(int messageRes) {
        mMessageRes = messageRes;
    }
    public void setListener(DialogInterface.OnClickListener listener) {
        mListener = listener;
    }

    public static void show(AppCompatActivity activity, String title, String message) {
        getInstance(title, message).show(activity.getSupportFragmentManager(), DIALOG_TAG);
    }
    public static void show(Fragment frag, String title, String message) {
        // The dialog goes into frag's child fragment manager, shown as a dialog like the others.
        getInstance(title, message).show(frag.getChildFragmentManager(), DIALOG_TAG);
    }
}
