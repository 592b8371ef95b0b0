/*
 * Holds a latitude and longitude that Gson fills from JSON, Realm stores and a Parcel carries
 * between screens. The Parcel form is just the two doubles, latitude first, and the Parcel
 * constructor reads them back in that order. getLat and getLng go through the realmGet$ accessors
 * rather than the fields.
 */
package garbedor.golfapp.api.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

/**
 * A latitude and longitude pair, used for the club's location and for each hole's position.
 */
@RealmClass
public class Coords implements Parcelable, RealmModel {
    @SerializedName("lat")
    public double lat;
    @SerializedName("lng")
    public double lng;

    /**
     * Rebuilds a Coords from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<Coords> CREATOR = new Parcelable.Creator<Coords>() {
        @Override
        public Coords createFromParcel(Parcel source) {
            return new Coords(source);
        }

        @Override
        public Coords[] newArray(int size) {
            return new Coords[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Latitude is written before longitude; the constructor must read them in the same order
        // or the two values swap.
        dest.writeDouble(this.realmGet$lat());
        dest.writeDouble(this.realmGet$lng());
    }

    /**
     * Realm and Gson need a no-argument constructor.
     */
    public Coords() {
    }

    protected Coords(Parcel in) {
        this.realmSet$lat(in.readDouble());
        this.realmSet$lng(in.readDouble());
    }

    public double getLat() {
        return realmGet$lat();
    }

    public double getLng() {
        return realmGet$lng();
    }

    public double realmGet$lat() {
        return lat;
    }

    public double realmGet$lng() {
        return lng;
    }

    public void realmSet$lat(double lat) {
        this.lat = lat;
    }

    public void realmSet$lng(double lng) {
        this.lng = lng;
    }
}
