package garbedor.golfapp.api.beans;

import com.google.gson.annotations.SerializedName;

/**
 * The tournament matching a PIN.
 */
public class TournamentResponse {
    /**
     * Null when the reply has no "result".
     */
    @SerializedName("result")
    public Tournament result;
}
