/*
 * Gson fills result with the events of the reply's "result" array, in JSON order.
 */
package garbedor.golfapp.api.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The club's events.
 */
public class EventResponse {
    @SerializedName("result")
    public List<Event> result;
}
