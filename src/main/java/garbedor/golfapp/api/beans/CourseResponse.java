package garbedor.golfapp.api.beans;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The course, one Course per hole in hole order.
 */
public class CourseResponse {
    /**
     * Null, not empty, when "result" is missing.
     */
    @SerializedName("result")
    public List<Course> result;
}
