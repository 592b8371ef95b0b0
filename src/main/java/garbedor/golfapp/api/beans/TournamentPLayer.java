package garbedor.golfapp.api.beans;

import com.google.gson.annotations.SerializedName;

/**
 * A player as the server registered it; its id is what the score sheets refer to.
 */
public class TournamentPLayer {
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
    /**
     * The handicap comes as text while the id comes as an int.
     */
    @SerializedName("handicap")
    public String handicap;
}
