package garbedor.golfapp.api.beans;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

/**
 * The forecast for the club's location: the current conditions and the days ahead. Cached as a
 * single record.
 */
@RealmClass
public class WeatherResponseResults implements RealmModel {
    /**
     * The SerializedName keys must match the forecast reply. Renaming a field is safe only while
     * its annotation keeps the key.
     */
    @SerializedName("currently")
    public DailyWeather currently;
    @SerializedName("daily")
    public WeekWeather daily;

    /**
     * Realm needs a public no-argument constructor to create its own copies of this record.
     */
    public WeatherResponseResults() {
    }

    public DailyWeather realmGet$currently() {
        return currently;
    }

    public WeekWeather realmGet$daily() {
        return daily;
    }

    public void realmSet$currently(DailyWeather currently) {
        this.currently = currently;
    }

    public void realmSet$daily(WeekWeather daily) {
        this.daily = daily;
    }
}
