package garbedor.golfapp.api.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The food and beverage categories.
 */
public class FoodResponse {
    /**
     * Null when "categories" is absent.
     */
    @SerializedName("categories")
    public List<FoodCategory> categoryList;
}
