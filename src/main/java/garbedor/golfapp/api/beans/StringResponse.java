package garbedor.golfapp.api.beans;

import com.google.gson.annotations.SerializedName;

/**
 * A reply that only carries a message to show.
 */
public class StringResponse {
    /**
     * Null when the reply has no "message".
     */
    @SerializedName("message")
    public String message;
}
