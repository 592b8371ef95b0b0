/*
 * Holds one weather entry: a time, an icon name, current, minimum and maximum temperatures and a
 * summary. Gson fills it from the JSON keys, Realm stores it, and the Parcel methods copy it
 * between Android components. writeToParcel and the Parcel constructor must use the same field
 * order and the same value types.
 */
package garbedor.golfapp.api.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.DailyWeatherRealmProxyInterface;
import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

@RealmClass
public class DailyWeather implements Parcelable, RealmModel, DailyWeatherRealmProxyInterface {
    /**
     * Read from the JSON key "time" as a long; its unit is set by the server.
     */
    @SerializedName("time")
    public long time;
    @SerializedName("icon")
    public String icon;
    /**
     * The JSON keys "temperature", "temperatureMin" and "temperatureMax" fill temp, minTemp and
     * maxTemp; a missing key leaves the double at 0.
     */
    @SerializedName("temperature")
    public double temp;
    @SerializedName("temperatureMin")
    public double minTemp;
    @SerializedName("temperatureMax")
    public double maxTemp;
    @SerializedName("summary")
    public String summary;

    /**
     * Required by Realm and used by Gson.
     */
    public DailyWeather() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes long, string, three doubles and a string; the reader must use the same methods in
     * this order or the later values are read wrongly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.realmGet$time());
        dest.writeString(this.realmGet$icon());
        dest.writeDouble(this.realmGet$temp());
        dest.writeDouble(this.realmGet$minTemp());
        dest.writeDouble(this.realmGet$maxTemp());
        dest.writeString(this.realmGet$summary());
    }

    /**
     * Matches writeToParcel value for value; a new field must be added at the same position in
     * both methods.
     */
    protected DailyWeather(Parcel in) {
        this.realmSet$time(in.readLong());
        this.realmSet$icon(in.readString());
        this.realmSet$temp(in.readDouble());
        this.realmSet$minTemp(in.readDouble());
        this.realmSet$maxTemp(in.readDouble());
        this.realmSet$summary(in.readString());
    }

    /**
     * Used by Android to rebuild a DailyWeather through the protected constructor.
     */
    public static final Parcelable.Creator<DailyWeather> CREATOR = new Parcelable.Creator<DailyWeather>() {
        @Override
        public DailyWeather createFromParcel(Parcel source) {
            return new DailyWeather(source);
        }

        @Override
        public DailyWeather[] newArray(int size) {
            return new DailyWeather[size];
        }
    };

    /**
     * Plain field reads and writes named after the Realm proxy interface; the Parcel methods use
     * them so proxy objects supply stored values.
     */
    @Override
    public String realmGet$icon() {
        return icon;
    }

    @Override
    public double realmGet$maxTemp() {
        return maxTemp;
    }

    @Override
    public double realmGet$minTemp() {
        return minTemp;
    }

    @Override
    public String realmGet$summary() {
        return summary;
    }

    @Override
    public double realmGet$temp() {
        return temp;
    }

    @Override
    public long realmGet$time() {
        return time;
    }

    @Override
    public void realmSet$icon(String icon) {
        this.icon = icon;
    }

    @Override
    public void realmSet$maxTemp(double maxTemp) {
        this.maxTemp = maxTemp;
    }

    @Override
    public void realmSet$minTemp(double minTemp) {
        this.minTemp = minTemp;
    }

    @Override
    public void realmSet$summary(String summary) {
        this.summary = summary;
    }

    @Override
    public void realmSet$temp(double temp) {
        this.temp = temp;
    }

    @Override
    public void realmSet$time(long time) {
        this.time = time;
    }
}
