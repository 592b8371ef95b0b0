package io.realm;

/**
 * Accessor pairs for DailyWeather; the time is a long and the three temperatures are doubles.
 */
public interface DailyWeatherRealmProxyInterface {
    /**
     * The time is in seconds since the epoch. WeatherDayAdapter multiplies it by 1000 to build a
     * Date.
     */
    public long realmGet$time();
    public void realmSet$time(long value);
    public String realmGet$icon();
    public void realmSet$icon(String value);
    /**
     * The temperatures are doubles. The weather screen rounds them with Math.round before showing
     * them.
     */
    public double realmGet$temp();
    public void realmSet$temp(double value);
    public double realmGet$minTemp();
    public void realmSet$minTemp(double value);
    public double realmGet$maxTemp();
    public void realmSet$maxTemp(double value);
    public String realmGet$summary();
    public void realmSet$summary(String value);
}
