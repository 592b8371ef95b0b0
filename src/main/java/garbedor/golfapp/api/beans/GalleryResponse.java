/*
 * Gson fills pictureList from the reply's "pictures" array, keeping its order; it is null when the
 * key is absent.
 */
package garbedor.golfapp.api.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The gallery pictures.
 */
public class GalleryResponse {
    @SerializedName("pictures")
    public List<GalleryPicture> pictureList;
}
