/*
 * Holds a category name and its menu items. Gson fills it, Realm stores it and a Parcel passes it
 * between screens. The Parcel form is the category string followed by the items as a typed list.
 * The Parcel constructor builds a fresh RealmList and copies the items it reads into it, so the
 * rebuilt category has a list of its own.
 */
package garbedor.golfapp.api.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

/**
 * A food and beverage category with its menu items; sent to the detail screen as a Parcelable.
 */
@RealmClass
public class FoodCategory implements Parcelable, RealmModel {
    @SerializedName("category")
    public String category;
    /**
     * The items, in the order of the "menu" array.
     */
    @SerializedName("menu")
    public RealmList<FoodMenu> menuList;

    public static final Parcelable.Creator<FoodCategory> CREATOR = new Parcelable.Creator<FoodCategory>() {
        @Override
        public FoodCategory createFromParcel(Parcel source) {
            return new FoodCategory(source);
        }

        @Override
        public FoodCategory[] newArray(int size) {
            return new FoodCategory[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The menu is written as a typed list, so it is read back with FoodMenu.CREATOR.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.realmGet$category());
        dest.writeTypedList(this.realmGet$menuList());
    }

    public FoodCategory() {
    }

    protected FoodCategory(Parcel in) {
        this.realmSet$category(in.readString());
        // The list is created before addAll, because a category rebuilt from a Parcel starts with
        // a null menuList.
        this.realmSet$menuList(new RealmList<FoodMenu>());
        // createTypedArrayList reads the count that writeTypedList wrote and rebuilds each item
        // with FoodMenu.CREATOR.
        this.realmGet$menuList().addAll(in.createTypedArrayList(FoodMenu.CREATOR));
    }

    public String realmGet$category() {
        return category;
    }

    public RealmList<FoodMenu> realmGet$menuList() {
        return menuList;
    }

    public void realmSet$category(String category) {
        this.category = category;
    }

    public void realmSet$menuList(RealmList<FoodMenu> menuList) {
        this.menuList = menuList;
    }
}
