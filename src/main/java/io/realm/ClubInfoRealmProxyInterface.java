/*
 * Declares paired realmGet$/realmSet$ accessors for a club record. It has eleven properties: ten
 * are held as String and one as a Coords value. Each getter has a matching setter that takes the
 * same type.
 */
package io.realm;

import garbedor.golfapp.api.beans.Coords;

public interface ClubInfoRealmProxyInterface {
    public String realmGet$contact();
    public void realmSet$contact(String value);
    public String realmGet$info();
    public void realmSet$info(String value);
    public String realmGet$food_beverages();
    public void realmSet$food_beverages(String value);
    public String realmGet$telephone();
    public void realmSet$telephone(String value);
    public String realmGet$address();
    public void realmSet$address(String value);
    public String realmGet$postcode();
    public void realmSet$postcode(String value);
    public String realmGet$promotion();
    public void realmSet$promotion(String value);
    public String realmGet$clubName();
    public void realmSet$clubName(String value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public String realmGet$social();
    public void realmSet$social(String value);
    /**
     * Coords is the only property that is not a String, so its getter and setter exchange a Coords
     * object rather than text.
     */
    public Coords realmGet$coords();
    public void realmSet$coords(Coords value);
}
