package garbedor.golfapp.api.beans;

import com.google.gson.annotations.SerializedName;

/**
 * The user returned by register, login and the user details calls.
 */
public class UserResponse {
    /**
     * Gson fills this from the JSON key "result". It stays null when the reply has no such key.
     */
    @SerializedName("result")
    public User result;
}
