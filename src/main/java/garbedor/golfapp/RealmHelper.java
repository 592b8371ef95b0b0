/*
 * Wraps Realm reads and writes for the app's cached API data and saved scorecards, all on the
 * default Realm. Writers open an instance, run their transactions and close it. List and
 * single-object loaders return live Realm results and leave their instance open so those results
 * stay readable. Instances from getRealmDefaultInstance have auto-refresh off, while the "Async"
 * loaders use the plain default instance. Scorecards are stored as GameResultRealmModel, handed
 * out as GameResult copies, and kept by deleteAllButScore.
 */
package garbedor.golfapp;

import garbedor.golfapp.api.beans.ClubInfo;
import garbedor.golfapp.api.beans.Coords;
import garbedor.golfapp.api.beans.CourseMarker;
import garbedor.golfapp.api.beans.DailyWeather;
import garbedor.golfapp.api.beans.Event;
import garbedor.golfapp.api.beans.FoodCategory;
import garbedor.golfapp.api.beans.FoodMenu;
import garbedor.golfapp.api.beans.GalleryPicture;
import garbedor.golfapp.api.beans.MaleAndFemaleValue;
import garbedor.golfapp.api.beans.Promotion;
import garbedor.golfapp.api.beans.WeekWeather;
import garbedor.golfapp.scorecard.GameResult;
import garbedor.golfapp.scorecard.GameResultRealmModel;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class RealmHelper {

    /**
     * With auto-refresh off, results from this instance keep showing the same data until the Realm
     * is refreshed.
     */
    private static Realm getRealmDefaultInstance() {
        Realm realm = Realm.getDefaultInstance();
        realm.setAutoRefresh(false);
        return realm;
    }

    /**
     * Keeps at most one stored object of the element's class. Every existing one is deleted and
     * committed in a first transaction, then the element is copied in a second. A null element
     * does nothing.
     */
    public static void save(RealmModel element) {
        if (element != null) {
            Realm realm = getRealmDefaultInstance();
            realm.beginTransaction();
            realm.where(element.getClass()).findAll().deleteAllFromRealm();
            realm.commitTransaction();
            realm.beginTransaction();
            realm.copyToRealm(element);
            realm.commitTransaction();
            realm.close();
        }
    }

    /**
     * Replaces all stored objects of the list's element class with the list's contents, taking
     * that class from the first element. For an empty list nothing is deleted and the copy adds
     * nothing, so stored objects stay as they were; null does nothing.
     */
    public static void save(RealmList elementsList) {
        if (elementsList != null) {
            Realm realm = getRealmDefaultInstance();
            realm.beginTransaction();
            if (!elementsList.isEmpty()) {
                realm.where(elementsList.get(0).getClass()).findAll().deleteAllFromRealm();
            }
            realm.commitTransaction();
            realm.beginTransaction();
            realm.copyToRealm(elementsList);
            realm.commitTransaction();
            realm.close();
        }
    }

    /**
     * Appends, unlike save, so earlier scorecards are kept; the GameResult is wrapped in a
     * GameResultRealmModel before copying.
     */
    public static void saveScoreCard(GameResult result) {
        Realm realm = getRealmDefaultInstance();
        realm.beginTransaction();
        realm.copyToRealm(new GameResultRealmModel(result));
        realm.commitTransaction();
        realm.close();
    }

    public static List<GameResult> loadSavedScoreCards() {
        Realm realm = getRealmDefaultInstance();

        // Sorted on the date field, newest first.
        RealmResults<GameResultRealmModel> ls = realm.where(GameResultRealmModel.class).findAllSorted("date", Sort.DESCENDING);
        List<GameResult> result = new ArrayList<>();
        // Each model is converted to a GameResult before close, since managed objects cannot be
        // read once their Realm is closed; the returned list stays valid afterwards.
        for (int i = 0; i < ls.size(); i++) {
            result.add(ls.get(i).toGameResult());
        }
        realm.close();
        return result;
    }

    /**
     * Looks up the scorecard whose date equals timeStamp and returns null when none matches; the
     * match is converted before the instance is closed.
     */
    public static GameResult loadAsyncSavedScoreCard(long timeStamp) {
        Realm realm = Realm.getDefaultInstance();
        GameResultRealmModel model = realm.where(GameResultRealmModel.class).equalTo("date", timeStamp).findFirst();
        GameResult result = model != null ? model.toGameResult() : null;
        realm.close();
        return result;
    }

    /**
     * The instance is not closed because the returned results read through it, and they do not
     * reflect later writes.
     */
    public static RealmResults loadElementList(Class elementClass) {
        Realm realm = getRealmDefaultInstance();
        return realm.where(elementClass).findAll();
    }

    /**
     * Uses the plain default instance, so with default settings the results follow later writes.
     */
    public static RealmResults loadAsyncElementList(Class elementClass) {
        Realm realm = Realm.getDefaultInstance();
        return realm.where(elementClass).findAll();
    }

    /**
     * The true branch reads from a plain default instance, whose results follow later writes; the
     * false branch from one with auto-refresh off.
     */
    public static RealmResults loadElementList(Class elementClass, boolean autoRefresh) {
        if (autoRefresh) {
            return loadAsyncElementList(elementClass);
        } else {
            Realm realm = getRealmDefaultInstance();
            realm.setAutoRefresh(false);
            return realm.where(elementClass).findAll();
        }
    }

    /**
     * Returns the first stored object of the class, or null if there is none, still tied to an
     * open instance with auto-refresh off.
     */
    public static <T extends RealmModel> T loadElement(Class<T> elementClass) {
        Realm realm = getRealmDefaultInstance();
        return realm.where(elementClass).findFirst();
    }

    /**
     * Deletes every stored object of the given class in one transaction.
     */
    public static void deleteAll(Class elementClass) {
        Realm realm = getRealmDefaultInstance();
        realm.beginTransaction();
        realm.where(elementClass).findAll().deleteAllFromRealm();
        realm.commitTransaction();
        realm.close();
    }

    /**
     * Clears every listed cached class in a single transaction; GameResultRealmModel rows, the
     * saved scorecards, are not touched.
     */
    public static void deleteAllButScore() {
        Realm realm = getRealmDefaultInstance();
        realm.beginTransaction();
        realm.where(Event.class).findAll().deleteAllFromRealm();
        realm.where(FoodMenu.class).findAll().deleteAllFromRealm();
        realm.where(FoodCategory.class).findAll().deleteAllFromRealm();
        realm.where(DailyWeather.class).findAll().deleteAllFromRealm();
        realm.where(WeekWeather.class).findAll().deleteAllFromRealm();
        realm.where(ClubInfo.class).findAll().deleteAllFromRealm();
        realm.where(Coords.class).findAll().deleteAllFromRealm();
        realm.where(MaleAndFemaleValue.class).findAll().deleteAllFromRealm();
        realm.where(GalleryPicture.class).findAll().deleteAllFromRealm();
        realm.where(Promotion.class).findAll().deleteAllFromRealm();
        realm.where(CourseMarker.class).findAll().deleteAllFromRealm();
        realm.commitTransaction();
        realm.close();
    }
}
