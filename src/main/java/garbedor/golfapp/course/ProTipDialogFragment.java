/*
 * Shows tips text as a full-screen dialog with a close button. The HTML text arrives in the
 * fragment arguments under Constant.TIPS and is rendered into the bound TextView when the view is
 * created. The close button dismisses the dialog.
 */
package garbedor.golfapp.course;

import garbedor.golfapp.Constant;
import garbedor.golfapp.R;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialogFragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class ProTipDialogFragment extends AppCompatDialogFragment implements View.OnClickListener {

	@BindView(R.id.close_button)
	View mCloseButton;

	@BindView(R.id.protips)
	TextView mProtipsTextView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.protips_fragment, container, false);
		ButterKnife.bind(this, v);

		// Arguments must be set with a TIPS entry; with no arguments, getArguments() returns null
		// and this line throws.
		String tips = getArguments().getString(Constant.TIPS);
		initText(tips);
		mCloseButton.setOnClickListener(this);
		return v;
	}

	@Override
	public void onStart() {
		super.onStart();
		Dialog dialog = getDialog();
		// getDialog() is null when the fragment is shown embedded rather than as a dialog, and
		// then the window changes are skipped.
		if (dialog != null)
		{
			int width = ViewGroup.LayoutParams.MATCH_PARENT;
			int height = ViewGroup.LayoutParams.MATCH_PARENT;
			dialog.getWindow().setLayout(width, height);
			// A transparent window background leaves only the inflated layout visible over the
			// full-screen window.
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
	}

	private void initText(String tips) {
		// Html.fromHtml turns markup such as bold tags into styled spans, so the tips string is
		// expected to carry HTML rather than plain text.
		mProtipsTextView.setText(Html.fromHtml(tips));

	}

	@Override
	public void onClick(View v) {

		if (v.equals(mCloseButton)) {
			closeView();
		}
	}

	private void closeView() {

		dismiss();
	}
}
