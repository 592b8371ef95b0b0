/*
 * Shows one Promotion passed in through the launching Intent and lets the user email, call or
 * share it. onCreate binds the views, reads the parcelable extra stored under Constant.PROMO, and
 * fills the views from it. It attaches the click listeners only after that. The same Promotion
 * stays in mPromotion so onClick can reuse its email, telephone, title and description. The up
 * arrow in the action bar closes the screen.
 */
package garbedor.golfapp.promo;

import garbedor.golfapp.Constant;
import garbedor.golfapp.R;
import garbedor.golfapp.StringUtils;
import garbedor.golfapp.Utils;
import garbedor.golfapp.api.beans.Promotion;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class PromoDetailActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.promo_title)
    TextView mPromoTitleTextView;

    @BindView(R.id.promo_subtitle)
    TextView mPromoSubTitleTextView;

    @BindView(R.id.promo_description)
    TextView mPromoDescriptionTextView;

    @BindView(R.id.promo_pic)
    ImageView mPromoPicImageView;

    @BindView(R.id.call_icon)
    ImageView mCallButton;

    @BindView(R.id.email_icon)
    ImageView mEmailButton;

    @BindView(R.id.share_icon)
    ImageView mShareButton;

    /**
     * Set once in onCreate from the Intent extra, before any button listener is attached; onClick
     * reads it.
     */
    private Promotion mPromotion;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true for the home item to mark it handled; any other item is passed to the
        // superclass, and its result is returned.
        boolean retVal = true;
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else
            retVal = super.onOptionsItemSelected(item);

        return retVal;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.promo_detail_activity);
        ButterKnife.bind(this);
        // These two calls show the up arrow, whose click arrives as android.R.id.home in
        // onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        mPromotion = getIntent().getParcelableExtra(Constant.PROMO);
        fillView(mPromotion);

        mEmailButton.setOnClickListener(this);
        mCallButton.setOnClickListener(this);
        mShareButton.setOnClickListener(this);
    }

    private void fillView(Promotion promo) {
        // The email and call icons are hidden when StringUtils.isNull reports no address or
        // number, so their onClick branches run only with a value present; the share icon is left
        // as laid out.
        mEmailButton.setVisibility(StringUtils.isNull(promo.realmGet$email()) ? View.GONE : View.VISIBLE);
        mCallButton.setVisibility(StringUtils.isNull(promo.realmGet$telephone()) ? View.GONE : View.VISIBLE);
        mPromoTitleTextView.setText(promo.realmGet$category());
        mPromoSubTitleTextView.setText(promo.realmGet$title());
        if (StringUtils.isSet(promo.realmGet$imageUrl())) {
            // Rounds all four corners by the dimension's pixel size with a margin of 0; with no
            // image URL, the image view is left untouched.
            Transformation t = new RoundedCornersTransformation(getResources().getDimensionPixelOffset(R.dimen.promo_detail_corner_radius), 0);
            Picasso.with(this).load(promo.realmGet$imageUrl())
                    .transform(t)
                    .noPlaceholder().into(mPromoPicImageView);
        }
        // Trailing carriage returns are stripped for display only; the email and share text use
        // the raw description.
        mPromoDescriptionTextView.setText(StringUtils.removeEndingCR(promo.realmGet$description()));
    }

    @Override
    public void onClick(View v) {
        if (v.equals(mEmailButton)) {
            // The subject is the promotion title, and the body is the email_header string followed
            // directly by the description.
            Utils.sendEmail(v.getContext(), mPromotion.realmGet$email(), mPromotion.realmGet$title(), getString(R.string.email_header) + mPromotion.realmGet$description());
        } else if (v.equals(mCallButton)) {
            Utils.launchPhoneCall(v.getContext(), mPromotion.realmGet$telephone());
        } else if (v.equals(mShareButton)) {
            Utils.shareMessage(v.getContext(), mPromotion.realmGet$title(), mPromotion.realmGet$description());
        }
    }
}
