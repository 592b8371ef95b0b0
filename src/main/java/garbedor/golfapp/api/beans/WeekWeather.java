/*
 * Holds the daily block of a forecast as a Realm model: Gson fills the fields from the summary,
 * icon and data keys, and each realmGet$/realmSet$ pair only returns or replaces one field.
 */
package garbedor.golfapp.api.beans;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

/**
 * The daily forecast block: a summary of the coming days and one DailyWeather per day.
 */
@RealmClass
public class WeekWeather implements RealmModel {
    @SerializedName("summary")
    public String summary;
    @SerializedName("icon")
    public String icon;
    /**
     * A RealmList, so the days can be kept with the cached record; it stays null until set or
     * parsed.
     */
    @SerializedName("data")
    public RealmList<DailyWeather> dayList;

    public WeekWeather() {
    }

    public String realmGet$summary() {
        return summary;
    }

    public String realmGet$icon() {
        return icon;
    }

    public RealmList<DailyWeather> realmGet$dayList() {
        return dayList;
    }

    public void realmSet$summary(String summary) {
        this.summary = summary;
    }

    public void realmSet$icon(String icon) {
        this.icon = icon;
    }

    public void realmSet$dayList(RealmList<DailyWeather> dayList) {
        this.dayList = dayList;
    }
}
