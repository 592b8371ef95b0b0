/*
 * Drives the food screen through FoodPresenter. onCreateView finds the list, puts a header row on
 * it and creates the presenter. onViewCreated asks the presenter for the header text and the menu,
 * and the presenter answers through setListViewHeader and populateFoodCategoryListView. A tapped
 * category goes back to the presenter as a FoodCategory.
 */
package garbedor.golfapp.food;

import garbedor.golfapp.R;
import garbedor.golfapp.api.beans.FoodCategory;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * Food and beverage page: the club's header text above the list of menu categories.
 */
public class FoodFragment extends Fragment implements AdapterView.OnItemClickListener {

    private ListView mCategoryListView;
    private TextView mHeaderTextView;

    private FoodPresenter mPresenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.food_fragment, container, false);
        mCategoryListView = (ListView) v.findViewById(R.id.food_category_listView);
        // Inflated with the list as parent but not attached, so list layout params apply;
        // addHeaderView attaches it.
        View header = inflater.inflate(R.layout.food_list_header, mCategoryListView, false);
        mHeaderTextView = (TextView) header.findViewById(R.id.food_header_text);
        // Not selectable, so taps on the header never reach onItemClick.
        mCategoryListView.addHeaderView(header, null, false);
        mCategoryListView.setOnItemClickListener(this);
        // Created here, before onViewCreated, which calls it straight away.
        mPresenter = new FoodPresenter(this);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mPresenter.retrieveHeaderText();
        mPresenter.retrieveMenu();
    }

    public void setListViewHeader(String text) {
        // Only valid after onCreateView has set mHeaderTextView.
        mHeaderTextView.setText(text);
    }

    public void populateFoodCategoryListView(List<FoodCategory> foodList) {
        // Each call replaces the whole list with a new adapter; the header stays because it
        // belongs to the ListView, not the adapter.
        mCategoryListView.setAdapter(new FoodCategoryAdapter(foodList));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list's own getItemAtPosition accounts for the header row.
        mPresenter.foodCategoryClicked((FoodCategory) parent.getItemAtPosition(position));
    }

    /**
     * Shows one row per FoodCategory with its category name; positions here count from the first
     * category, not the header.
     */
    public static class FoodCategoryAdapter extends BaseAdapter {

        private List<FoodCategory> mCategoryList;

        public FoodCategoryAdapter(List<FoodCategory> categoryList) {
            mCategoryList = categoryList;
        }

        @Override
        public int getCount() {
            // The list given to the constructor must not be null; an empty list leaves only the
            // header visible.
            return mCategoryList.size();
        }

        @Override
        public Object getItem(int position) {
            return mCategoryList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as is, so the name below is always rewritten to match this
            // position.
            View view = (convertView != null) ? convertView : LayoutInflater.from(parent.getContext()).inflate(R.layout.food_category_item, parent, false);
            ((TextView) view.findViewById(R.id.food_category_name)).setText(mCategoryList.get(position).realmGet$category());
            return view;
        }
    }
}
