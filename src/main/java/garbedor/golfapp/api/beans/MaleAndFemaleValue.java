/*
 * Holds a pair of whole numbers, one for men and one for women. Gson fills it, Realm stores it and
 * a Parcel carries it. The Parcel form is two ints, male first. getMale and getFemale read through
 * the realmGet$ accessors.
 */
package garbedor.golfapp.api.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

/**
 * A value that differs between men and women, such as a hole's par or its stroke index.
 */
@RealmClass
public class MaleAndFemaleValue implements Parcelable, RealmModel {
    /**
     * A key missing from the JSON leaves the value at 0.
     */
    @SerializedName("male")
    public int male;
    @SerializedName("female")
    public int female;

    public static final Parcelable.Creator<MaleAndFemaleValue> CREATOR = new Parcelable.Creator<MaleAndFemaleValue>() {
        @Override
        public MaleAndFemaleValue createFromParcel(Parcel source) {
            return new MaleAndFemaleValue(source);
        }

        @Override
        public MaleAndFemaleValue[] newArray(int size) {
            return new MaleAndFemaleValue[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Male is written before female, and the Parcel constructor reads them in this order. With
        // the order broken, a par of 4 for men and 5 for women would come back as 5 and 4.
        dest.writeInt(this.realmGet$male());
        dest.writeInt(this.realmGet$female());
    }

    /**
     * No-argument constructor for Realm and Gson.
     */
    public MaleAndFemaleValue() {
    }

    protected MaleAndFemaleValue(Parcel in) {
        this.realmSet$male(in.readInt());
        this.realmSet$female(in.readInt());
    }

    public int getMale() {
        return realmGet$male();
    }

    public int getFemale() {
        return realmGet$female();
    }

    public int realmGet$male() {
        return male;
    }

    public int realmGet$female() {
        return female;
    }

    public void realmSet$male(int male) {
        this.male = male;
    }

    public void realmSet$female(int female) {
        this.female = female;
    }
}
