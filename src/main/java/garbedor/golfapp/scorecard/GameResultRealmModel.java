/*
 * Stores a GameResult in Realm by flattening the fields Realm cannot hold directly. The player
 * list becomes a Gson JSON string and the total score array becomes an underscore-joined string.
 * The constructor builds this model from a GameResult, and toGameResult rebuilds one, so a result
 * can be saved and read back. The detail string is copied unchanged in both directions. Fields are
 * read and written through the realmGet$ and realmSet$ accessors of the proxy interface rather
 * than directly.
 */
package garbedor.golfapp.scorecard;

import garbedor.golfapp.api.beans.User;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.realm.GameResultRealmModelRealmProxyInterface;
import io.realm.RealmModel;
import io.realm.annotations.RealmClass;

import java.lang.reflect.Type;
import java.util.List;

@RealmClass
public class GameResultRealmModel implements RealmModel, GameResultRealmModelRealmProxyInterface
{
    public long date;

    public int scoringSystem;

    public String mPlayerList;

    public String scoreList;

    public String scoreDetailString;

    public GameResultRealmModel() {
    }

    public GameResultRealmModel(GameResult result) {

        realmSet$scoringSystem(result.scoringSystem);
        // Gson turns the User list into JSON by reflection; toGameResult reads it back with a
        // matching TypeToken.
        realmSet$mPlayerList(new Gson().toJson(result.mPlayerList));
        realmSet$date(result.date);

        String scoreString = "";
        // For example, scoreList {36, 40} becomes "36_40", with the underscore added only between
        // values.
        for(int i = 0; i < result.scoreList.length; i++) {

            if (!scoreString.isEmpty()) {
                scoreString += "_";
            }

            scoreString += result.scoreList[i];
        }

        realmSet$scoreList(scoreString);
        realmSet$scoreDetailString(result.scoreDetailString);
    }

    public GameResult toGameResult() {

        GameResult result = new GameResult();

        result.scoringSystem = realmGet$scoringSystem();
        result.date = realmGet$date();

        // The anonymous TypeToken subclass keeps the generic List<User> type, which Gson needs to
        // build User objects rather than generic maps.
        Type listType = new TypeToken<List<User>>(){}.getType();
        result.mPlayerList = new Gson().fromJson(realmGet$mPlayerList(), listType);

        // Splitting "36_40" on the underscore and parsing each part gives back {36, 40}; every
        // part must be an integer.
        String[] scoreStrs = realmGet$scoreList().split("_");
        int[] scoreInts = new int[scoreStrs.length];

        for (int i = 0; i < scoreStrs.length; i++) {
            scoreInts[i] = Integer.parseInt(scoreStrs[i]);
        }

        result.scoreList = scoreInts;
        result.scoreDetailString = realmGet$scoreDetailString();

        return result;
    }

    @Override
    public long realmGet$date() {
        return date;
    }

    @Override
    public String realmGet$mPlayerList() {
        return mPlayerList;
    }

    @Override
    public String realmGet$scoreDetailString() {
        return scoreDetailString;
    }

    @Override
    public String realmGet$scoreList() {
        return scoreList;
    }

    @Override
    public int realmGet$scoringSystem() {
        return scoringSystem;
    }

    @Override
    public void realmSet$date(long date) {
        this.date = date;
    }

    @Override
    public void realmSet$mPlayerList(String mPlayerList) {
        this.mPlayerList = mPlayerList;
    }

    @Override
    public void realmSet$scoreDetailString(String scoreDetailString) {
        this.scoreDetailString = scoreDetailString;
    }

    @Override
    public void realmSet$scoreList(String scoreList) {
        this.scoreList = scoreList;
    }

    @Override
    public void realmSet$scoringSystem(int scoringSystem) {
        this.scoringSystem = scoringSystem;
    }
}
