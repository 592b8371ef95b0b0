/*
 * Holds one marker of a hole: a label, a picture URL and a colour name. Gson fills it from JSON,
 * Realm stores it inside a Course marker list, and the Parcel methods copy it as part of a Course.
 * CacheInitializer prefetches imageURL when the owning course is new or has changed.
 */
package garbedor.golfapp.api.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.CourseMarkerRealmProxyInterface;
import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

@RealmClass
public class CourseMarker implements Parcelable, RealmModel, CourseMarkerRealmProxyInterface {
    /**
     * Gson maps the JSON keys "label", "image" and "colour" to these three fields.
     */
    @SerializedName("label")
    public String label;
    @SerializedName("image")
    public String imageURL;
    @SerializedName("colour")
    public String colorName;

    /**
     * Course passes this CREATOR to readTypedList to rebuild its marker list.
     */
    public static final Parcelable.Creator<CourseMarker> CREATOR = new Parcelable.Creator<CourseMarker>() {
        @Override
        public CourseMarker createFromParcel(Parcel source) {
            return new CourseMarker(source);
        }

        @Override
        public CourseMarker[] newArray(int size) {
            return new CourseMarker[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Three strings in a fixed order that the Parcel constructor reads back in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.realmGet$label());
        dest.writeString(this.realmGet$imageURL());
        dest.writeString(this.realmGet$colorName());
    }

    /**
     * Required by Realm and used by Gson.
     */
    public CourseMarker() {
    }

    protected CourseMarker(Parcel in) {
        this.realmSet$label(in.readString());
        this.realmSet$imageURL(in.readString());
        this.realmSet$colorName(in.readString());
    }

    @Override
    public String realmGet$colorName() {
        return colorName;
    }

    @Override
    public String realmGet$imageURL() {
        return imageURL;
    }

    @Override
    public String realmGet$label() {
        return label;
    }

    @Override
    public void realmSet$colorName(String colorName) {
        this.colorName = colorName;
    }

    @Override
    public void realmSet$imageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    @Override
    public void realmSet$label(String label) {
        this.label = label;
    }

    /**
     * The get methods go through the realmGet$ accessors, so they also work on Realm proxy
     * objects.
     */
    public String getLabel() {
        return realmGet$label();
    }

    public String getImageURL() {
        return realmGet$imageURL();
    }

    public String getColorName() {
        return realmGet$colorName();
    }
}
