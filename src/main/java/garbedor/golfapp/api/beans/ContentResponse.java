/*
 * Gson reads the club information from the reply's "infos" object.
 */
package garbedor.golfapp.api.beans;

import com.google.gson.annotations.SerializedName;

/**
 * The club's content.
 */
public class ContentResponse {
    @SerializedName("infos")
    public ClubInfo infos;
}
