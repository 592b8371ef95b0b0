/*
 * Shows the promotions as a grid of category tiles, and can open one directly from a sub-section
 * argument. onCreateView binds the grid, stores the optional Constant.SUB_SECTION argument and
 * creates the presenter. onViewCreated then asks the presenter to load the list. When the list
 * arrives, populatePromos installs an adapter and the click listener, then handles the pending
 * sub-section. A tile click, real or simulated, goes through the presenter, which opens the detail
 * screen.
 */
package garbedor.golfapp.promo;

import garbedor.golfapp.Constant;
import garbedor.golfapp.R;
import garbedor.golfapp.StringUtils;
import garbedor.golfapp.api.beans.Promotion;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import java.util.List;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class PromoFragment extends Fragment implements AdapterView.OnItemClickListener {

    @BindView(R.id.promo_listView)
    GridView mGridListView;

    private PromoPresenter mPresenter;

    /**
     * Category to open automatically once the list arrives; null when none was passed or after it
     * has been handled.
     */
    private String mPendingSubSection;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.promo_fragment, container, false);
        ButterKnife.bind(this, v);
        if(getArguments() != null)
            mPendingSubSection = getArguments().getString(Constant.SUB_SECTION, null);
        mPresenter = new PromoPresenter(this);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter.retrievePromos();
    }

    public void populatePromos(List<Promotion> promoList) {
        mGridListView.setAdapter(new PromoListAdapter(promoList, getResources()));
        mGridListView.setOnItemClickListener(this);
        // Runs after the listener is set, because performItemClick only reaches onItemClick
        // through that listener.
        checkPendingSubSection(promoList);
    }

    private void checkPendingSubSection(List<Promotion> promoList) {
        if(mPendingSubSection != null) {
            // Example: with categories Golf, Food, Golf and sub-section "Golf", position 0 is
            // clicked; with "Bar", nothing is clicked, but the pending value is still cleared.
            int promoIndex = foundMatchingSubSection(promoList, mPendingSubSection);
            if(promoIndex != -1) {
                mGridListView.performItemClick(null, promoIndex, 0);
            }
            // Opened once: a later reload of the list, or a new view, does not open it again.
            mPendingSubSection = null;
            // Removing the argument as well stops onCreateView from reading the same sub-section
            // again for a new view.
            getArguments().remove(Constant.SUB_SECTION);
        }
    }

    /**
     * Returns the index of the first promotion whose category equals the text exactly, or -1 when
     * none does or the list is empty.
     */
    private int foundMatchingSubSection(List<Promotion> promoList, String subsection) {
        int retVal = -1;
        for(int i=0; i< promoList.size(); i++) {
            if(promoList.get(i).realmGet$category().equals(subsection)) {
                retVal = i;
                break;
            }
        }
        return retVal;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the grid's adapter by position, so a simulated click with a null
        // view still gets the right Promotion.
        mPresenter.promoClicked((Promotion) parent.getItemAtPosition(position));
    }


    public static class PromoListAdapter extends BaseAdapter {

        private List<Promotion> mPromoList;

        private RoundedCornersTransformation mTopRadiusTransform;

        public PromoListAdapter(List<Promotion> promoList, Resources res) {
            mPromoList = promoList;
            // Rounds only the top corners, by promo_corner_radius in pixels; all cells share this
            // one transformation.
            mTopRadiusTransform = new RoundedCornersTransformation(res.getDimensionPixelOffset(R.dimen.promo_corner_radius), 0, RoundedCornersTransformation.CornerType.TOP);
        }

        @Override
        public int getCount() {
            return mPromoList.size();
        }

        @Override
        public Object getItem(int position) {
            return mPromoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewGroup view = (convertView != null) ? (ViewGroup) convertView : (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.promo_list_item, parent, false);

            Promotion promo = mPromoList.get(position);

            ImageView iconView = (ImageView) view.findViewById(R.id.promo_pic);
            // A recycled cell may still have a load running for its previous position; cancelling
            // it keeps that image from landing here.
            Picasso.with(parent.getContext()).cancelRequest(iconView);
            if (StringUtils.isSet(promo.realmGet$categoryImageUrl())) {
                Picasso.with(parent.getContext()).load(promo.realmGet$categoryImageUrl())
                        .transform(mTopRadiusTransform)
                        .fit().centerCrop().noPlaceholder().into(iconView);
            } else {
                // Clearing the image keeps a recycled cell from showing the previous promotion's
                // picture when this one has no category image.
                iconView.setImageDrawable(null);
            }

            ((TextView) view.findViewById(R.id.promo_category)).setText(promo.realmGet$category());
            return view;
        }
    }
}
