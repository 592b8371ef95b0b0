/*
 * Holds the club's contact and description fields plus its coordinates, filled from JSON by Gson
 * through the SerializedName keys. It can be stored by Realm and passed between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor must handle the same fields in the
 * same order, because a Parcel holds values with no names.
 */
package garbedor.golfapp.api.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.ClubInfoRealmProxyInterface;
import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

/**
 * Realm model through the RealmModel interface rather than by extending RealmObject; Realm
 * requires the public no-argument constructor.
 */
@RealmClass
public class ClubInfo implements Parcelable, RealmModel, ClubInfoRealmProxyInterface {
    /**
     * The JSON key "club" differs from the field name, so only the annotation links them.
     */
    @SerializedName("club")
    public String clubName;
    @SerializedName("address")
    public String address;
    @SerializedName("postcode")
    public String postcode;
    @SerializedName("telephone")
    public String telephone;
    @SerializedName("email")
    public String email;
    @SerializedName("contact")
    public String contact;
    @SerializedName("social")
    public String social;
    @SerializedName("food_beverages")
    public String food_beverages;
    @SerializedName("promotion")
    public String promotion;
    @SerializedName("info")
    public String info;
    /**
     * Nested object holding the club position; CacheInitializer joins its lat and lng into the
     * weather query.
     */
    @SerializedName("coords")
    public Coords coords;

    /**
     * Used by Android to rebuild a ClubInfo from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<ClubInfo> CREATOR = new Parcelable.Creator<ClubInfo>() {
        @Override
        public ClubInfo createFromParcel(Parcel source) {
            return new ClubInfo(source);
        }

        @Override
        public ClubInfo[] newArray(int size) {
            return new ClubInfo[size];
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
     * Reads through the realmGet$ accessors rather than the fields, so a Realm proxy that
     * overrides them supplies the stored values; the order here is the order the Parcel
     * constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.realmGet$clubName());
        dest.writeString(this.realmGet$address());
        dest.writeString(this.realmGet$postcode());
        dest.writeString(this.realmGet$telephone());
        dest.writeString(this.realmGet$email());
        dest.writeString(this.realmGet$contact());
        dest.writeString(this.realmGet$social());
        dest.writeString(this.realmGet$food_beverages());
        dest.writeString(this.realmGet$promotion());
        dest.writeString(this.realmGet$info());
        // writeParcelable accepts null, so a club without coordinates comes back with null coords.
        dest.writeParcelable(this.realmGet$coords(), flags);
    }

    /**
     * Used by Gson and Realm to create empty instances before they fill the fields.
     */
    public ClubInfo() {
    }

    /**
     * Eleven reads in the same order as the writes; adding a field means adding it at the same
     * place in both methods.
     */
    protected ClubInfo(Parcel in) {
        this.realmSet$clubName(in.readString());
        this.realmSet$address(in.readString());
        this.realmSet$postcode(in.readString());
        this.realmSet$telephone(in.readString());
        this.realmSet$email(in.readString());
        this.realmSet$contact(in.readString());
        this.realmSet$social(in.readString());
        this.realmSet$food_beverages(in.readString());
        this.realmSet$promotion(in.readString());
        this.realmSet$info(in.readString());
        // The class loader of Coords is passed so Android can find the Coords CREATOR when reading
        // the nested object.
        this.realmSet$coords((Coords) in.readParcelable(Coords.class.getClassLoader()));
    }

    /**
     * Plain field reads and writes; the names follow the proxy interface that Realm's generated
     * code implements for this class.
     */
    @Override
    public String realmGet$address() {
        return address;
    }

    @Override
    public String realmGet$clubName() {
        return clubName;
    }

    @Override
    public String realmGet$contact() {
        return contact;
    }

    @Override
    public Coords realmGet$coords() {
        return coords;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public String realmGet$food_beverages() {
        return food_beverages;
    }

    @Override
    public String realmGet$info() {
        return info;
    }

    @Override
    public String realmGet$postcode() {
        return postcode;
    }

    @Override
    public String realmGet$promotion() {
        return promotion;
    }

    @Override
    public String realmGet$social() {
        return social;
    }

    @Override
    public String realmGet$telephone() {
        return telephone;
    }

    @Override
    public void realmSet$address(String address) {
        this.address = address;
    }

    @Override
    public void realmSet$clubName(String clubName) {
        this.clubName = clubName;
    }

    @Override
    public void realmSet$contact(String contact) {
        this.contact = contact;
    }

    @Override
    public void realmSet$coords(Coords coords) {
        this.coords = coords;
    }

    @Override
    public void realmSet$email(String email) {
        this.email = email;
    }

    @Override
    public void realmSet$food_beverages(String food_beverages) {
        this.food_beverages = food_beverages;
    }

    @Override
    public void realmSet$info(String info) {
        this.info = info;
    }

    @Override
    public void realmSet$postcode(String postcode) {
        this.postcode = postcode;
    }

    @Override
    public void realmSet$promotion(String promotion) {
        this.promotion = promotion;
    }

    @Override
    public void realmSet$social(String social) {
        this.social = social;
    }

    @Override
    public void realmSet$telephone(String telephone) {
        this.telephone = telephone;
    }
}
