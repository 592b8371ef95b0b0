/*
 * Holds one event as Gson parses it and Realm stores it. It has no Parcel form, unlike most beans
 * here.
 */
package garbedor.golfapp.api.beans;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

import java.util.Date;

/**
 * One club event from the CMS; the event list shows its date, picture, title and text.
 */
@RealmClass
public class Event implements RealmModel {
    @SerializedName("title")
    public String title;
    @SerializedName("description")
    public String description;
    /**
     * Gson parses this from text using the "yyyy-MM-dd HH:mm:ss" pattern set in RetroFitHelper.
     */
    @SerializedName("date")
    public Date date;
    /**
     * A URL string from the "category_image" key, not image data.
     */
    @SerializedName("category_image")
    public String categoryImageURL;

    /**
     * No-argument constructor for Realm and Gson.
     */
    public Event() {
    }

    public String realmGet$title() {
        return title;
    }

    public String realmGet$description() {
        return description;
    }

    public Date realmGet$date() {
        return date;
    }

    public String realmGet$categoryImageURL() {
        return categoryImageURL;
    }

    public void realmSet$title(String title) {
        this.title = title;
    }

    public void realmSet$description(String description) {
        this.description = description;
    }

    public void realmSet$date(Date date) {
        this.date = date;
    }

    public void realmSet$categoryImageURL(String categoryImageURL) {
        this.categoryImageURL = categoryImageURL;
    }
}
