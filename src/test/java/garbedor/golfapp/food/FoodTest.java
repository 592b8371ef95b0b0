/*
 * Checks the food section. After login and the food drawer item, it waits for the category list to
 * hold more than one row, then checks the header text and the category names. It taps a category
 * and checks the dish names, descriptions and prices on the detail screen that opens.
 */
package garbedor.golfapp.food;

import garbedor.golfapp.AppTest;
import garbedor.golfapp.MainActivity;
import garbedor.golfapp.R;
import garbedor.golfapp.TestSupport;

import android.support.design.widget.NavigationView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class FoodTest extends AppTest {

    @Test
    public void headerAndCategoriesOpenTheMenuWithPrices() {
        MainActivity main = TestSupport.logIn();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.menu_food, 0);
        TestSupport.waitFor("the food categories", () -> main.findViewById(R.id.food_category_listView) != null
                && ((ListView) main.findViewById(R.id.food_category_listView)).getCount() > 1);
        ListView categories = main.findViewById(R.id.food_category_listView);
        assertEquals("The clubhouse restaurant is open every day from 8am to 8pm, the bar until 11pm.",
                ((TextView) main.findViewById(R.id.food_header_text)).getText().toString());
        // Reading starts at position 1, since categories start there; position 0 is not read as a
        // category.
        assertEquals("[Breakfast, Lunch, Bar, Desserts]", rows(categories, 1, R.id.food_category_name));

        // Because of that offset of one, position 2 is the second category, Lunch.
        categories.performItemClick(null, 2, 0);
        FoodCategoryDetailActivity lunch = TestSupport.next(main, FoodCategoryDetailActivity.class);
        assertEquals("Lunch", ((TextView) lunch.findViewById(R.id.menu_title)).getText().toString());
        ListView menu = lunch.findViewById(R.id.food_menu_listView);
        // The dish list has no leading row, so it is read from position 0.
        assertEquals("[Soup of the day, Club sandwich, Fish and chips]", rows(menu, 0, R.id.menu_name));
        assertEquals("[With crusty bread, Chicken, bacon, lettuce and tomato, with fries, Beer-battered haddock, peas and tartare sauce]",
                rows(menu, 0, R.id.menu_description));
        assertEquals("[£5.00, £8.50, £12.95]", rows(menu, 0, R.id.menu_price));
    }

    /** The texts of one view of each row of the list, from the given position on. */
    static String rows(ListView list, int from, int id) {
        StringBuilder texts = new StringBuilder();
        // Each row is built from the adapter with no view to recycle, so rows off screen count
        // too; with from 1 and four categories after position 0 it gives "[Breakfast, Lunch, Bar,
        // Desserts]".
        for (int i = from; i < list.getCount(); i++) {
            TextView text = list.getAdapter().getView(i, null, list).findViewById(id);
            // The separator goes before every item but the first, so an empty range yields "[]".
            texts.append(i > from ? ", " : "").append(text.getText());
        }
        return "[" + texts + "]";
    }
}
