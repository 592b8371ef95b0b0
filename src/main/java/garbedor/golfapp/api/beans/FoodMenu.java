/*
 * Holds one menu item's title, description and price text. Gson fills it, Realm stores it and a
 * Parcel carries it inside a FoodCategory. The Parcel form is three strings in the order title,
 * description, price, and the Parcel constructor reads them back in that same order. A new field
 * must be added at the same place in both.
 */
package garbedor.golfapp.api.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

/**
 * One dish or drink of a food category. The price is display text, such as "£8.50".
 */
@RealmClass
public class FoodMenu implements Parcelable, RealmModel {
    @SerializedName("title")
    public String title;
    @SerializedName("description")
    public String description;
    /**
     * Kept as text, so no arithmetic or currency formatting is done on it.
     */
    @SerializedName("price")
    public String price;

    /**
     * FoodCategory reads its typed menu list back with this creator.
     */
    public static final Parcelable.Creator<FoodMenu> CREATOR = new Parcelable.Creator<FoodMenu>() {
        @Override
        public FoodMenu createFromParcel(Parcel source) {
            return new FoodMenu(source);
        }

        @Override
        public FoodMenu[] newArray(int size) {
            return new FoodMenu[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor: title, description, price. A swap would put
        // the price into the description.
        dest.writeString(this.realmGet$title());
        dest.writeString(this.realmGet$description());
        dest.writeString(this.realmGet$price());
    }

    public FoodMenu() {
    }

    protected FoodMenu(Parcel in) {
        this.realmSet$title(in.readString());
        this.realmSet$description(in.readString());
        this.realmSet$price(in.readString());
    }

    public String realmGet$title() {
        return title;
    }

    public String realmGet$description() {
        return description;
    }

    public String realmGet$price() {
        return price;
    }

    public void realmSet$title(String title) {
        this.title = title;
    }

    public void realmSet$description(String description) {
        this.description = description;
    }

    public void realmSet$price(String price) {
        this.price = price;
    }
}
