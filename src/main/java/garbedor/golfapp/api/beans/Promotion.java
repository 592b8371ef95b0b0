/*
 * Holds one promotion: its category and category picture URL, plus a title, description, picture
 * URL, e-mail address and telephone number. Gson fills it from JSON, Realm stores it and a Parcel
 * carries it to another screen. All seven fields are strings, so the Parcel form is seven strings
 * in a fixed order. A mismatch between writer and reader would raise no error but would shift
 * values into the wrong fields.
 */
package garbedor.golfapp.api.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

/**
 * One promotion. The grid shows its category and category picture; the detail screen, which
 * receives it as a Parcelable, shows the rest.
 */
@RealmClass
public class Promotion implements Parcelable, RealmModel {
    @SerializedName("category")
    public String category;
    /**
     * URL text from the "category_image" key, kept apart from imageUrl, which is the promotion's
     * own picture.
     */
    @SerializedName("category_image")
    public String categoryImageUrl;
    @SerializedName("title")
    public String title;
    @SerializedName("description")
    public String description;
    @SerializedName("image")
    public String imageUrl;
    /**
     * Each of these strings is null when its key is absent from the JSON.
     */
    @SerializedName("email")
    public String email;
    /**
     * Kept as text, so leading zeros or a plus sign are preserved.
     */
    @SerializedName("telephone")
    public String telephone;

    /**
     * Rebuilds a Promotion through the protected constructor.
     */
    public static final Parcelable.Creator<Promotion> CREATOR = new Parcelable.Creator<Promotion>() {
        @Override
        public Promotion createFromParcel(Parcel source) {
            return new Promotion(source);
        }

        @Override
        public Promotion[] newArray(int size) {
            return new Promotion[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor reads the fields back in this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.realmGet$category());
        dest.writeString(this.realmGet$categoryImageUrl());
        dest.writeString(this.realmGet$title());
        dest.writeString(this.realmGet$description());
        dest.writeString(this.realmGet$imageUrl());
        dest.writeString(this.realmGet$email());
        dest.writeString(this.realmGet$telephone());
    }

    /**
     * No-argument constructor for Realm and Gson.
     */
    public Promotion() {
    }

    /**
     * Each readString takes the next string in turn. A field added on one side only would, for
     * example, put the e-mail into telephone.
     */
    protected Promotion(Parcel in) {
        this.realmSet$category(in.readString());
        this.realmSet$categoryImageUrl(in.readString());
        this.realmSet$title(in.readString());
        this.realmSet$description(in.readString());
        this.realmSet$imageUrl(in.readString());
        this.realmSet$email(in.readString());
        this.realmSet$telephone(in.readString());
    }

    public String realmGet$category() {
        return category;
    }

    public String realmGet$categoryImageUrl() {
        return categoryImageUrl;
    }

    public String realmGet$title() {
        return title;
    }

    public String realmGet$description() {
        return description;
    }

    public String realmGet$imageUrl() {
        return imageUrl;
    }

    public String realmGet$email() {
        return email;
    }

    public String realmGet$telephone() {
        return telephone;
    }

    public void realmSet$category(String category) {
        this.category = category;
    }

    public void realmSet$categoryImageUrl(String categoryImageUrl) {
        this.categoryImageUrl = categoryImageUrl;
    }

    public void realmSet$title(String title) {
        this.title = title;
    }

    public void realmSet$description(String description) {
        this.description = description;
    }

    public void realmSet$imageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void realmSet$email(String email) {
        this.email = email;
    }

    public void realmSet$telephone(String telephone) {
        this.telephone = telephone;
    }
}
