package garbedor.golfapp.api.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One team of the server's reply to the player registration, with the players it now holds.
 */
public class TournamentTeamMapping2 {
    /**
     * Null when a team's reply omits "members".
     */
    @SerializedName("members")
    public List<TournamentPLayer> members;
}
