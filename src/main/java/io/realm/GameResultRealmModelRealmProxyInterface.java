/*
 * Declares accessor pairs for a stored game result: a long date, an int scoring system, and three
 * String properties for scores, players and score detail.
 */
package io.realm;

public interface GameResultRealmModelRealmProxyInterface {
    public long realmGet$date();
    public void realmSet$date(long value);
    public String realmGet$scoreList();
    public void realmSet$scoreList(String value);
    public String realmGet$mPlayerList();
    public void realmSet$mPlayerList(String value);
    public int realmGet$scoringSystem();
    public void realmSet$scoringSystem(int value);
    public String realmGet$scoreDetailString();
    public void realmSet$scoreDetailString(String value);
}
