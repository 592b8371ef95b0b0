package garbedor.golfapp.api.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply to the player registration and to the score upload: the teams of the group.
 */
public class TournamentTeamList {
    /**
     * Null when the reply has no "teams".
     */
    @SerializedName("teams")
    public List<TournamentTeamMapping2> teamList;
}
