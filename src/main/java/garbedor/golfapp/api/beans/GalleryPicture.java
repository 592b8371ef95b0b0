/*
 * Holds the URL of one gallery picture. Gson fills it, Realm stores it and a Parcel carries it.
 * The Parcel form is a single string, so the writer and the reader cannot fall out of order.
 */
package garbedor.golfapp.api.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

/**
 * One picture of the club gallery; the list goes to the full-screen viewer as Parcelables.
 */
@RealmClass
public class GalleryPicture implements Parcelable, RealmModel {
    /**
     * A URL string from the "image" key, not image data; it stays null if the key is absent.
     */
    @SerializedName("image")
    public String imageUrl;

    /**
     * Lets a list of pictures be rebuilt from a Parcel, one string per picture.
     */
    public static final Parcelable.Creator<GalleryPicture> CREATOR = new Parcelable.Creator<GalleryPicture>() {
        @Override
        public GalleryPicture createFromParcel(Parcel source) {
            return new GalleryPicture(source);
        }

        @Override
        public GalleryPicture[] newArray(int size) {
            return new GalleryPicture[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.realmGet$imageUrl());
    }

    public GalleryPicture() {
    }

    protected GalleryPicture(Parcel in) {
        this.realmSet$imageUrl(in.readString());
    }

    public String realmGet$imageUrl() {
        return imageUrl;
    }

    public void realmSet$imageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
