package garbedor.golfapp.api.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

/**
 * The logged-in user as the CMS returns it, and also a scorecard player. The id and apiToken
 * build the session token; the handicap is kept as a String of whole strokes.
 */
@RealmClass
public class User implements Parcelable, RealmModel {
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    @SerializedName("email")
    public String email;
    /**
     * isMale compares this case-insensitively with "female", so a null gender counts as male.
     */
    @SerializedName("gender")
    public String gender;
    /**
     * Defaults to 0 when the key is missing.
     */
    @SerializedName("age")
    public int age;
    /**
     * Players built on the scorecard screens get no handicap unless a counter is moved, so it
     * starts at "0".
     */
    @SerializedName("handicap")
    public String handicap = "0";
    @SerializedName("type")
    public String type;
    @SerializedName("api_token")
    public String apiToken;

    /**
     * The parcel includes apiToken, so a user passed between screens can still build the session
     * token.
     */
    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    public User() {
    }

    /**
     * Copies every field, so the copy is detached from Realm.
     */
    public User(User user) {
        this.realmSet$id(user.realmGet$id());
        this.realmSet$name(user.realmGet$name());
        this.realmSet$email(user.realmGet$email());
        this.realmSet$gender(user.realmGet$gender());
        this.realmSet$age(user.realmGet$age());
        this.realmSet$handicap(user.realmGet$handicap());
        this.realmSet$type(user.realmGet$type());
        // The token is copied as well, so the detached copy still builds a session token.
        this.realmSet$apiToken(user.realmGet$apiToken());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The Parcel constructor reads the fields back in this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.realmGet$id());
        dest.writeString(this.realmGet$name());
        dest.writeString(this.realmGet$email());
        dest.writeString(this.realmGet$gender());
        dest.writeInt(this.realmGet$age());
        dest.writeString(this.realmGet$handicap());
        dest.writeString(this.realmGet$type());
        dest.writeString(this.realmGet$apiToken());
    }

    /**
     * Must read in writeToParcel's order: the int id, three strings, the int age, then three more
     * strings. One mismatch shifts every later field.
     */
    protected User(Parcel in) {
        this.realmSet$id(in.readInt());
        this.realmSet$name(in.readString());
        this.realmSet$email(in.readString());
        this.realmSet$gender(in.readString());
        this.realmSet$age(in.readInt());
        this.realmSet$handicap(in.readString());
        this.realmSet$type(in.readString());
        this.realmSet$apiToken(in.readString());
    }

    /**
     * Anything but "female" (in any case) counts as male, as on the account screen.
     */
    public boolean isMale() {
        return !"female".equalsIgnoreCase(realmGet$gender());
    }

    /**
     * Throws NumberFormatException when handicap is null or not a whole number, such as "12.5".
     * "-2" parses to -2.
     */
    public int getHandicap() {
        return Integer.parseInt(realmGet$handicap());
    }

    /**
     * Stores 18 as "18", the form that getHandicap parses back.
     */
    public void setHandicap(int handicap) {
        realmSet$handicap(String.valueOf(handicap));
    }

    public int realmGet$id() {
        return id;
    }

    public String realmGet$name() {
        return name;
    }

    public String realmGet$email() {
        return email;
    }

    public String realmGet$gender() {
        return gender;
    }

    public int realmGet$age() {
        return age;
    }

    public String realmGet$handicap() {
        return handicap;
    }

    public String realmGet$type() {
        return type;
    }

    public String realmGet$apiToken() {
        return apiToken;
    }

    public void realmSet$id(int id) {
        this.id = id;
    }

    public void realmSet$name(String name) {
        this.name = name;
    }

    public void realmSet$email(String email) {
        this.email = email;
    }

    public void realmSet$gender(String gender) {
        this.gender = gender;
    }

    public void realmSet$age(int age) {
        this.age = age;
    }

    public void realmSet$handicap(String handicap) {
        this.handicap = handicap;
    }

    public void realmSet$type(String type) {
        this.type = type;
    }

    public void realmSet$apiToken(String apiToken) {
        this.apiToken = apiToken;
    }
}
