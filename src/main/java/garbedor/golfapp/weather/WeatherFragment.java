/*
 * Shows current conditions and a per-day forecast list. onCreateView caches the four views and
 * builds a WeatherModel around this fragment, and onViewCreated shows the loader and starts the
 * request, so the views exist before any answer arrives. The model calls back weatherRetrieved or
 * weatherFailed, and both dismiss the loader only while the fragment is still added. iconCode
 * serves both the current block and each row of WeatherDayAdapter.
 */
package garbedor.golfapp.weather;

import garbedor.golfapp.R;
import garbedor.golfapp.api.beans.DailyWeather;
import garbedor.golfapp.api.beans.WeatherResponseResults;
import garbedor.golfapp.widget.LoaderFragment;
import garbedor.golfapp.widget.WeatherIcon;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Weather page: the current conditions above the list of the coming days.
 */
public class WeatherFragment extends Fragment {

    private WeatherIcon mCurrentIcon;
    private TextView mCurrentTempTextView;
    private TextView mCurrentSummaryTextView;
    private ListView mDayListView;

    private WeatherModel mModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.weather_fragment, container, false);
        mCurrentIcon = (WeatherIcon) v.findViewById(R.id.current_weather_icon);
        mCurrentTempTextView = (TextView) v.findViewById(R.id.current_temperature);
        mCurrentSummaryTextView = (TextView) v.findViewById(R.id.current_summary);
        mDayListView = (ListView) v.findViewById(R.id.weather_day_list);
        // Built on each view creation, so a recreated view gets a fresh model bound to this
        // fragment.
        mModel = new WeatherModel(this);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shown before the request so it is up even if the answer comes back at once. The two
        // callbacks below are where it is dismissed.
        LoaderFragment.show(this);
        mModel.retrieveWeather();
    }

    public void weatherRetrieved(WeatherResponseResults weather) {
        //Ensure fragment is in correct state to update view
        if (!isDetached() && !isRemoving() && isAdded()) {
            DailyWeather current = weather.realmGet$currently();
            mCurrentIcon.setWeatherIcon(iconCode(current.realmGet$icon()));
            // Math.round yields a whole number that fills weather_temperature. For example, 17.6
            // becomes 18 and -2.5 becomes -2.
            mCurrentTempTextView.setText(getString(R.string.weather_temperature, Math.round(current.realmGet$temp())));
            mCurrentSummaryTextView.setText(current.realmGet$summary());
            // A new adapter is set on each result rather than changing the old adapter's list.
            mDayListView.setAdapter(new WeatherDayAdapter(weather.realmGet$daily().realmGet$dayList()));
            LoaderFragment.dismiss(this);
        }
    }

    public void weatherFailed() {
        if (!isDetached() && !isRemoving() && isAdded()) {
            // On failure the current block and the list keep what they showed. Only the loader
            // goes away.
            LoaderFragment.dismiss(this);
        }
    }

    /**
     * Maps the forecast's icon names to WeatherIcon codes; unknown names get WeatherIcon's default.
     */
    static int iconCode(String icon) {
        // Checked first because a switch on a null String throws NullPointerException. Null gets 0
        // like any unknown name: "rain" gives 2, while "hail" gives 0.
        if (icon == null) return 0;
        switch (icon) {
            case "partly-cloudy-day":
                return 1;
            case "rain":
                return 2;
            case "partly-cloudy-night":
                return 3;
            case "cloudy":
                return 4;
            case "clear-day":
                return 5;
            case "clear-night":
                return 6;
            case "snow":
                return 7;
            case "sleet":
                return 8;
            case "wind":
                return 9;
            case "fog":
                return 10;
            default:
                return 0;
        }
    }

    public static class WeatherDayAdapter extends BaseAdapter {

        /**
         * One formatter is shared by every adapter and built with the default locale when the
         * class loads. It gives the full weekday name, a two-digit day and a short month name.
         */
        private static SimpleDateFormat sDayFormat = new SimpleDateFormat("EEEE dd MMM");

        private List<DailyWeather> mDayList;

        public WeatherDayAdapter(List<DailyWeather> dayList) {
            mDayList = dayList;
        }

        @Override
        public int getCount() {
            return mDayList.size();
        }

        @Override
        public Object getItem(int position) {
            return mDayList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports the same id 0, so rows cannot be told apart by id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row when one is given. Otherwise it inflates weather_day_item
            // with the parent for layout params but without attaching it, since the ListView adds
            // the row itself.
            View view = (convertView != null) ? convertView : LayoutInflater.from(parent.getContext()).inflate(R.layout.weather_day_item, parent, false);
            DailyWeather day = mDayList.get(position);
            // The forecast gives times in seconds since the epoch.
            ((TextView) view.findViewById(R.id.day_name)).setText(sDayFormat.format(new Date(day.realmGet$time() * 1000)));
            ((WeatherIcon) view.findViewById(R.id.day_weather_icon)).setWeatherIcon(iconCode(day.realmGet$icon()));
            ((TextView) view.findViewById(R.id.day_temperatures)).setText(parent.getContext().getString(R.string.weather_min_max,
                    Math.round(day.realmGet$minTemp()), Math.round(day.realmGet$maxTemp())));
            ((TextView) view.findViewById(R.id.day_summary)).setText(day.realmGet$summary());
            return view;
        }
    }
}
