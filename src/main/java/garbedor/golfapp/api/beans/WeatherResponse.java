package garbedor.golfapp.api.beans;

import com.google.gson.annotations.SerializedName;

/**
 * The forecast for the club's location.
 */
public class WeatherResponse {
    /**
     * Gson maps the JSON "result" object here. It stays null if the reply lacks that object.
     */
    @SerializedName("result")
    public WeatherResponseResults result;
}
