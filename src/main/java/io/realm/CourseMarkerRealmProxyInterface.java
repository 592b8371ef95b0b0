/*
 * Declares a get and set pair for each of a course marker's three String fields: label, imageURL
 * and colorName.
 */
package io.realm;

/**
 * Accessor pairs for the three CourseMarker strings.
 */
public interface CourseMarkerRealmProxyInterface {
    public String realmGet$label();
    public void realmSet$label(String value);
    public String realmGet$imageURL();
    public void realmSet$imageURL(String value);
    public String realmGet$colorName();
    public void realmSet$colorName(String value);
}
