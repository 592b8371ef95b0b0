/*
 * Displays one food category received in the launching Intent: its name as a title and its menu
 * items in a list with name, HTML-rendered description and price. The action bar's up arrow closes
 * the activity.
 */
package garbedor.golfapp.food;

import garbedor.golfapp.Constant;
import garbedor.golfapp.R;
import garbedor.golfapp.StringUtils;
import garbedor.golfapp.api.beans.FoodCategory;
import garbedor.golfapp.api.beans.FoodMenu;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class FoodCategoryDetailActivity extends AppCompatActivity {

    @BindView(R.id.menu_title)
    TextView mMenuTitle;
    @BindView(R.id.food_menu_listView)
    ListView mFoodMenuListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.food_category_details_activity);
        // Binding comes before fillListView, which writes into the bound views.
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The category arrives as a Parcelable extra under Constant.FOOD_MENU, as FoodPresenter
        // puts it there. fillListView dereferences it at once, so the extra must be present.
        FoodCategory category = getIntent().getParcelableExtra(Constant.FOOD_MENU);
        fillListView(category);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true marks the up press as handled; any other item goes to the default
        // handling.
        if (item.getItemId() == android.R.id.home)
            finish();
        else
            return super.onOptionsItemSelected(item);
        return true;
    }

    private void fillListView(FoodCategory foodCategory) {
        mMenuTitle.setText(foodCategory.realmGet$category());
        mFoodMenuListView.setAdapter(new FoodDetailsAdapter(foodCategory));
    }

    /*
   Adapter for filling the listview
    */
    public static class FoodDetailsAdapter extends BaseAdapter {

        private FoodCategory mFoodCategory;

        public FoodDetailsAdapter(FoodCategory foodCategory) {
            mFoodCategory = foodCategory;
        }

        @Override
        public int getCount() {
            // Row count follows the category's menu list size, so an empty list gives an empty
            // view.
            return mFoodCategory.realmGet$menuList().size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewGroup view;
            if (convertView == null)
                view = (ViewGroup) (LayoutInflater.from(parent.getContext())).inflate(R.layout.food_menu_item, parent, false);
            else
                view = (ViewGroup) convertView;

            // Each row reads its menu item by position from the category's list.
            FoodMenu menu = mFoodCategory.realmGet$menuList().get(position);
            ((TextView) view.findViewById(R.id.menu_name)).setText(menu.realmGet$title());
            ((TextView) view.findViewById(R.id.menu_description)).setText(Html.fromHtml( StringUtils.removeEndingCR(menu.realmGet$description())));
            ((TextView) view.findViewById(R.id.menu_price)).setText(menu.realmGet$price());

            return view;
        }
    }
}
