/*
 * Puts a blocking loader layout over an activity's content or a fragment's view and removes it
 * again. The show helpers add the fragment into a container, where it displays the view from
 * onCreateView. The dismiss helpers find it by DIALOG_TAG, or for fragments by container id, and
 * remove it without failing after state is saved.
 */
package garbedor.golfapp.widget;

import garbedor.golfapp.R;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

public class LoaderFragment extends DialogFragment {

    private static final String DIALOG_TAG = "LOADER_DIALOG";

    /**
     * Builds a full-screen, untitled, transparent and undimmed dialog around an empty layout. Its
     * Back press is swallowed, so only the dismiss helpers close it.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        RelativeLayout root = new RelativeLayout(getActivity());
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Dialog dialog = new Dialog(getActivity()) {
            @Override
            public void onBackPressed() {
                //do nothing
            }
        };
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.loader_fragment, container, false);
        //listener required to avoid click through
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //do nothing
            }
        });
        return v;
    }

    public static void show(AppCompatActivity activity) {
        LoaderFragment loader = new LoaderFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, loader, DIALOG_TAG).commitAllowingStateLoss();
    }

    /**
     * Needs the fragment's view to exist, since its root view becomes the container.
     */
    public static void show(Fragment fragment) {

        // A view without an id reports View.NO_ID, -1, so it gets loader_container to become a
        // valid container for the child transaction.
        if (fragment.getView().getId() < 1) {
            fragment.getView().setId(R.id.loader_container);
        }
        LoaderFragment loader = new LoaderFragment();
        // commitNow adds the loader before returning, so a dismiss right after finds it.
        fragment.getChildFragmentManager().beginTransaction().add(fragment.getView().getId(), loader, DIALOG_TAG).commitNow();

    }

    public static void dismiss(AppCompatActivity activity) {
        Fragment dialogFrag = activity.getSupportFragmentManager().findFragmentByTag(DIALOG_TAG);
        if (dialogFrag != null) {
            ((LoaderFragment) dialogFrag).dismissAllowingStateLoss();
        }
    }

    public static void dismiss(Fragment fragment) {
        Fragment dialogFrag = fragment.getChildFragmentManager().findFragmentByTag(DIALOG_TAG);
        // Falls back to whatever child sits in loader_container when no fragment carries the tag.
        if (dialogFrag == null) {
            dialogFrag = fragment.getChildFragmentManager().findFragmentById(R.id.loader_container);
        }
        if (dialogFrag != null) {
            ((LoaderFragment) dialogFrag).dismissAllowingStateLoss();
        }
    }
}
