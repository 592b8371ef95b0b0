/*
 * Logs in, opens the weather item from the navigation drawer and waits until the day list holds
 * rows. It then fetches the forecast itself through the API service built from the app's own
 * strings, and compares it with the screen: the current icon glyph, the rounded temperature and
 * the summary, then each of the seven day rows. Icons are compared through the ICONS and GLYPHS
 * tables, which the glyph helper joins by position.
 */
package garbedor.golfapp.weather;

import garbedor.golfapp.AppTest;
import garbedor.golfapp.MainActivity;
import garbedor.golfapp.R;
import garbedor.golfapp.TestSupport;
import garbedor.golfapp.api.RetroFitHelper;
import garbedor.golfapp.api.beans.DailyWeather;
import garbedor.golfapp.api.beans.WeatherResponseResults;

import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class WeatherTest extends AppTest {

    /** Dark Sky icon names and the ionicons glyphs that stand for them. */
    private static final List<String> ICONS = Arrays.asList("clear-day", "clear-night", "partly-cloudy-day",
            "partly-cloudy-night", "cloudy", "rain", "wind", "fog");
    /**
     * Each glyph sits at the same position as its icon name in ICONS, so the two must keep the
     * same order and length for glyph() to pick the right one.
     */
    private static final String GLYPHS = "\uf4b6\uf467\uf475\uf475\uf40f\uf494\uf1fd\uf130";

    @Test
    public void showsTheForecastForTheClubsPosition() throws Exception {
        MainActivity main = TestSupport.logIn();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.menu_weather, 0);
        // The list can exist before any forecast is in it, so the wait also requires at least one
        // row; otherwise the checks below could run against an empty list.
        TestSupport.waitFor("the forecast", () -> main.findViewById(R.id.weather_day_list) != null
                && ((ListView) main.findViewById(R.id.weather_day_list)).getCount() > 0);
        // What the stand-in forecasts for the club's coordinates (stubs/cms/data/content.json).
        WeatherResponseResults expected = RetroFitHelper.buildLifenService(main.getString(R.string.api_base_url),
                main.getString(R.string.api_app_key), main.getString(R.string.club_id))
                .getWeather("51.4012,-0.2537").execute().body().result;

        // Expected values are fetched afresh rather than fixed, so the test checks how the screen
        // shows whatever forecast the API gives at the time it runs.
        DailyWeather now = expected.realmGet$currently();
        assertEquals(glyph(now), text(main.findViewById(android.R.id.content), R.id.current_weather_icon));
        // The stand-in's temperature follows the clock, so it may have moved on by a degree.
        assertEquals(Math.round(now.realmGet$temp()),
                Integer.parseInt(text(main.findViewById(android.R.id.content), R.id.current_temperature).replace("°", "")), 1);
        assertEquals(now.realmGet$summary(), text(main.findViewById(android.R.id.content), R.id.current_summary));

        ListView days = main.findViewById(R.id.weather_day_list);
        // Seven rows are expected, and row i is compared with entry i of the daily list, so the
        // order on screen must match the order the API returns.
        assertEquals(7, days.getCount());
        for (int i = 0; i < 7; i++) {
            DailyWeather day = expected.realmGet$daily().realmGet$dayList().get(i);
            // Passing null as the view to reuse makes the adapter build a fresh row for position
            // i, whose text views are then read like those on screen.
            View row = days.getAdapter().getView(i, null, days);
            assertEquals(glyph(day), text(row, R.id.day_weather_icon));
            // For example, a minimum of 8.6 and a maximum of 14.2 round to "9° / 14°".
            assertEquals(Math.round(day.realmGet$minTemp()) + "° / " + Math.round(day.realmGet$maxTemp()) + "°", text(row, R.id.day_temperatures));
            assertEquals(day.realmGet$summary(), text(row, R.id.day_summary));
        }
    }

    private static String glyph(DailyWeather weather) {
        // An icon name not in ICONS gives index -1, and charAt(-1) throws, so an unknown icon ends
        // the test with an exception rather than a plain mismatch.
        return String.valueOf(GLYPHS.charAt(ICONS.indexOf(weather.realmGet$icon())));
    }

    /**
     * The cast fails with an exception if the id names a view that is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
