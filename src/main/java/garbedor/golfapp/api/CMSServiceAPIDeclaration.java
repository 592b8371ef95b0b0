/*
 * Declares the club's HTTP endpoints for Retrofit, which implements this interface and returns
 * unstarted Calls that CMSService enqueues. The paths start with "/", so Retrofit resolves them
 * against the host of the base URL and drops any path the base URL has.
 */
package garbedor.golfapp.api;

import garbedor.golfapp.api.beans.ContentResponse;
import garbedor.golfapp.api.beans.CourseResponse;
import garbedor.golfapp.api.beans.EventResponse;
import garbedor.golfapp.api.beans.FoodResponse;
import garbedor.golfapp.api.beans.GalleryResponse;
import garbedor.golfapp.api.beans.PromotionResponse;
import garbedor.golfapp.api.beans.StringResponse;
import garbedor.golfapp.api.beans.TournamentResponse;
import garbedor.golfapp.api.beans.TournamentTeamList;
import garbedor.golfapp.api.beans.UserResponse;
import garbedor.golfapp.api.beans.WeatherResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CMSServiceAPIDeclaration {

    @FormUrlEncoded
    @POST("/index.php/wp-json/api/v1/user/register")
    Call<UserResponse> register(@Field("email") String email, @Field("password") String password, @Field("name") String name, @Field("type") String type);

    @FormUrlEncoded
    @POST("/index.php/wp-json/api/v1/user/login")
    Call<UserResponse> login(@Field("email") String email, @Field("password") String password);

    /**
     * Shares its path with getCurrentUserInfos. POST updates the user and GET reads it.
     */
    @FormUrlEncoded
    @POST("/index.php/wp-json/api/v1/user/details")
    Call<UserResponse> updateUserInfos(@Field("email") String email, @Field("password") String password, @Field("password_confirm") String passwordConfirm, @Field("name") String userName, @Field("gender") String userGender, @Field("type") String userType,@Field("age") String userAge,@Field("handicap") String userHandicap);

    @GET("/index.php/wp-json/api/v1/user/details")
    Call<UserResponse> getCurrentUserInfos();

    @GET("/index.php/wp-json/api/v1/content")
    Call<ContentResponse> getContent();

    @GET("/index.php/wp-json/api/v1/course")
    Call<CourseResponse> getCourses();

    @GET("/index.php/wp-json/api/v1/events")
    Call<EventResponse> getEvents();

    @GET("/index.php/wp-json/api/v1/food")
    Call<FoodResponse> getFood();

    @GET("/index.php/wp-json/api/v1/promotions")
    Call<PromotionResponse> getPromotions();

    /**
     * The latLong argument is sent as the query parameter named "url".
     */
    @GET("/index.php/wp-json/api/v1/weather")
    Call<WeatherResponse> getWeather(@Query("url") String latLong);

    @GET("/index.php/wp-json/api/v1/gallery")
    Call<GalleryResponse> getGallery();

    @FormUrlEncoded
    @POST("/index.php/wp-json/api/v1/contact")
    Call<StringResponse> contact(@Field("name") String name, @Field("email") String email, @Field("telephone") String telephone, @Field("message") String message);

    @FormUrlEncoded
    @POST("/index.php/wp-json/api/v1/user/reset")
    Call<StringResponse> resetPassword(@Field("email") String email);

    /**
     * Fetched by POST, with the pin sent as a form field rather than in the URL.
     */
    @FormUrlEncoded
    @POST("/index.php/wp-json/api/v1/tournament")
    Call<TournamentResponse> getTournament(@Field("pin") String pin);

    /**
     * The body is sent as is. Its Content-Type comes from the caller's header argument, which
     * CMSService sets to "application/json".
     */
    @POST("/index.php/wp-json/api/v1/tournament/players")
    Call<TournamentTeamList> addPlayer(@Header("Content-Type") String contentType, @Body RequestBody paramJson);

    /**
     * Same request shape as addPlayer, and it also returns the team list.
     */
    @POST("/index.php/wp-json/api/v1/tournament/scores")
    Call<TournamentTeamList> uploadScores(@Header("Content-Type") String contentType, @Body RequestBody paramJson);

}
