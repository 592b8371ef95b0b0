/*
 * Gson fills promotionList from the reply's "promotions" array, keeping its order.
 */
package garbedor.golfapp.api.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The promotions.
 */
public class PromotionResponse {
    @SerializedName("promotions")
    public List<Promotion> promotionList;
}
