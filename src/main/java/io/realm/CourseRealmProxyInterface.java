/*
 * Declares realmGet$/realmSet$ accessor pairs for a course record's nine properties: an int id, a
 * Date, three Strings, a marker list, two MaleAndFemaleValue values and a Coords position.
 */
package io.realm;

import garbedor.golfapp.api.beans.Coords;
import garbedor.golfapp.api.beans.CourseMarker;
import garbedor.golfapp.api.beans.MaleAndFemaleValue;

import java.util.Date;

public interface CourseRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public Date realmGet$lastModifiedDate();
    public void realmSet$lastModifiedDate(Date value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$tips();
    public void realmSet$tips(String value);
    public String realmGet$videoURL();
    public void realmSet$videoURL(String value);
    /**
     * Markers are typed as RealmList, Realm's own collection type for to-many links, rather than a
     * java.util.List.
     */
    public RealmList<CourseMarker> realmGet$markerList();
    public void realmSet$markerList(RealmList<CourseMarker> value);
    /**
     * Par and stroke index both use MaleAndFemaleValue, so each is read and set as one object.
     */
    public MaleAndFemaleValue realmGet$par();
    public void realmSet$par(MaleAndFemaleValue value);
    public MaleAndFemaleValue realmGet$strokeIndex();
    public void realmSet$strokeIndex(MaleAndFemaleValue value);
    public Coords realmGet$position();
    public void realmSet$position(Coords value);
}
