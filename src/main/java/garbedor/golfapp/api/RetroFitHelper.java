package garbedor.golfapp.api;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit service for the CMS. Every request carries the app key and the club id,
 * plus the session token once a user is logged in.
 */
public class RetroFitHelper {

    /**
     * A baseUrl with a path must end in "/", or Retrofit.Builder throws.
     */
    public static CMSServiceAPIDeclaration buildLifenService(String baseUrl, final String appKey, final String clubId) {
        // Dates in the CMS JSON look like "2017-05-03 18:30:00".
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // header() replaces any value a call sets itself under these names.
                        Request.Builder builder = chain.request().newBuilder()
                                .header("X-App-Key", appKey)
                                .header("X-Club-Id", clubId);
                        // The token is read per request, so it follows login and logout.
                        String token = UserSession.getToken();
                        // An empty token means no one is logged in, and the Authorization header
                        // is then left off.
                        if (!token.isEmpty()) {
                            builder.header("Authorization", token);
                        }
                        return chain.proceed(builder.build());
                    }
                })
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                // Callbacks run on the main thread, as the screens they update need.
                .callbackExecutor(new Executor() {
                    // Bound to the main looper whichever thread builds the service.
                    private final Handler mHandler = new Handler(Looper.getMainLooper());

                    @Override
                    public void execute(Runnable command) {
                        // Callbacks are queued, never run inline, even when already on the main
                        // thread.
                        mHandler.post(command);
                    }
                })
                .build();

        // The returned proxy keeps this client and its keys, so other keys or another URL need a
        // new call.
        return retrofit.create(CMSServiceAPIDeclaration.class);
    }
}
