/*
 * Holds one hole of the course: its number, name, par and stroke index values, tips, video link,
 * coloured markers, position and last-modified date. Gson fills it from JSON, Realm stores it, and
 * the Parcel methods copy it between Android components. CacheInitializer compares
 * lastModifiedDate with the stored value to decide whether marker pictures are fetched again.
 */
package garbedor.golfapp.api.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.CourseRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

import java.util.Date;

@RealmClass
public class Course implements Parcelable, RealmModel, CourseRealmProxyInterface {
    /**
     * Integer id read from the JSON key "id".
     */
    @SerializedName("id")
    public int id;
    /**
     * The JSON key is "hole", so name holds the hole label as sent by the server.
     */
    @SerializedName("hole")
    public String name;
    @SerializedName("par")
    public MaleAndFemaleValue par;
    @SerializedName("stroke_index")
    public MaleAndFemaleValue strokeIndex;
    @SerializedName("tips")
    public String tips;
    @SerializedName("video")
    public String videoURL;
    /**
     * RealmList so Realm can store the markers as related objects; Gson fills it from the JSON
     * "markers" array.
     */
    @SerializedName("markers")
    public RealmList<CourseMarker> markerList;
    @SerializedName("coords")
    public Coords position;
    /**
     * Parsed by Gson from "last_modified" into a Date; CacheInitializer reads it and throws if it
     * is null.
     */
    @SerializedName("last_modified")
    public Date lastModifiedDate;


    /**
     * Used by Android to rebuild a Course from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<Course> CREATOR = new Parcelable.Creator<Course>() {
        @Override
        public Course createFromParcel(Parcel source) {
            return new Course(source);
        }

        @Override
        public Course[] newArray(int size) {
            return new Course[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes eight fields; lastModifiedDate is not written, so a Course rebuilt from a Parcel has
     * a null date.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.realmGet$id());
        dest.writeString(this.realmGet$name());
        dest.writeParcelable(this.realmGet$par(), flags);
        dest.writeParcelable(this.realmGet$strokeIndex(), flags);
        dest.writeString(this.realmGet$tips());
        dest.writeString(this.realmGet$videoURL());
        // Writes the markers through CourseMarker.writeToParcel without class names, so the reader
        // must use CourseMarker.CREATOR.
        dest.writeTypedList(this.realmGet$markerList());
        dest.writeParcelable(this.realmGet$position(), flags);
    }

    /**
     * Required by Realm and used by Gson before the fields are filled.
     */
    public Course() {
    }

    /**
     * Reads the fields back in the order writeToParcel writes them; any change to one side must be
     * repeated on the other.
     */
    protected Course(Parcel in) {
        this.realmSet$id(in.readInt());
        this.realmSet$name(in.readString());
        // Par and stroke index are nested Parcelables read with their own class loader so their
        // CREATOR can be found.
        this.realmSet$par((MaleAndFemaleValue) in.readParcelable(MaleAndFemaleValue.class.getClassLoader()));
        this.realmSet$strokeIndex((MaleAndFemaleValue) in.readParcelable(MaleAndFemaleValue.class.getClassLoader()));
        this.realmSet$tips(in.readString());
        this.realmSet$videoURL(in.readString());
        // A fresh unmanaged RealmList is created because the parcel holds only the plain marker
        // items; a course written without markers gets an empty list.
        this.realmSet$markerList(new RealmList<CourseMarker>());
        in.readTypedList(this.realmGet$markerList(), CourseMarker.CREATOR);
        this.realmSet$position((Coords) in.readParcelable(Coords.class.getClassLoader()));
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public Date realmGet$lastModifiedDate() {
        return lastModifiedDate;
    }

    /**
     * Returns a raw RealmList to match the proxy interface; getMarkerList gives the typed view.
     */
    @Override
    public RealmList realmGet$markerList() {
        return markerList;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public MaleAndFemaleValue realmGet$par() {
        return par;
    }

    @Override
    public Coords realmGet$position() {
        return position;
    }

    @Override
    public MaleAndFemaleValue realmGet$strokeIndex() {
        return strokeIndex;
    }

    @Override
    public String realmGet$tips() {
        return tips;
    }

    @Override
    public String realmGet$videoURL() {
        return videoURL;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$lastModifiedDate(Date lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    @Override
    public void realmSet$markerList(RealmList markerList) {
        this.markerList = markerList;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$par(MaleAndFemaleValue par) {
        this.par = par;
    }

    @Override
    public void realmSet$position(Coords position) {
        this.position = position;
    }

    @Override
    public void realmSet$strokeIndex(MaleAndFemaleValue strokeIndex) {
        this.strokeIndex = strokeIndex;
    }

    @Override
    public void realmSet$tips(String tips) {
        this.tips = tips;
    }

    @Override
    public void realmSet$videoURL(String videoURL) {
        this.videoURL = videoURL;
    }

    /**
     * The get methods call the realmGet$ accessors rather than the fields, so they also work on
     * Realm proxy objects that override those accessors.
     */
    public int getId() {
        return realmGet$id();
    }

    /**
     * Returns the list without copying it, so changes made by the caller reach this course.
     */
    public RealmList<CourseMarker> getMarkerList() {
        return realmGet$markerList();
    }

    public String getTips() {
        return realmGet$tips();
    }

    public String getVideoURL() {
        return realmGet$videoURL();
    }

    public MaleAndFemaleValue getPar() {
        return realmGet$par();
    }

    public Coords getPosition() {
        return realmGet$position();
    }
}
