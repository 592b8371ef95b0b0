/*
 * Persists a single SavedScore as Gson JSON under one key in the private "SharedPrefs" preferences
 * file. saveScore writes the entry, or removes it for null, with a synchronous commit, and
 * loadScore parses it back, so a load after a save sees the new value.
 */
package garbedor.golfapp;

import garbedor.golfapp.course.SavedScore;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class SharedPrefHelper {

    private static final String SCORE_JSON = "SCORE_JSON";

    public static void saveScore(Context ctx, SavedScore savedScore) {
        if (savedScore == null) {
            getSharedPrefs(ctx).edit().remove(SCORE_JSON).commit();
        } else {
            Type savedScoreType = new TypeToken<SavedScore>() {
            }.getType();
            String json = new Gson().toJson(savedScore, savedScoreType);
            getSharedPrefs(ctx).edit().putString(SCORE_JSON, json).commit();
        }
    }

    /**
     * Returns null when nothing was saved or the entry was removed by saveScore(ctx, null).
     */
    public static SavedScore loadScore(Context ctx) {
        Type savedScoreType = new TypeToken<SavedScore>() {
        }.getType();
        String json = getSharedPrefs(ctx).getString(SCORE_JSON, null);
        return (json != null) ? new Gson().fromJson(json, savedScoreType) : null;
    }

    private static SharedPreferences getSharedPrefs(Context ctx) {
        return ctx.getSharedPreferences("SharedPrefs", Context.MODE_PRIVATE);
    }
}
