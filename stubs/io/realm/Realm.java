// Stand-in for io.realm.Realm (Realm Java), whose native library does not run on a desktop JVM: an
// in-memory object store, one per RealmConfiguration, holding the objects themselves per class.
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Realm {

    private static volatile RealmConfiguration sDefaultConfiguration;

    private final RealmConfiguration mConfiguration;

    private Realm(RealmConfiguration configuration) {
        mConfiguration = configuration;
    }

    /** Nothing to load: there is no native library. */
    public static void init(Context context) {
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        sDefaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        return new Realm(sDefaultConfiguration);
    }

    /** Results are snapshots taken when a query runs, so there is nothing to refresh. */
    public void setAutoRefresh(boolean autoRefresh) {
    }

    /** Gives the instance back; the store stays, so there is nothing to release. */
    public void close() {
    }

    public void beginTransaction() {
        mConfiguration.lock.lock();
    }

    public void commitTransaction() {
        mConfiguration.lock.unlock();
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(mConfiguration, clazz);
    }

    /** Stores the object itself under its class. */
    public <E extends RealmModel> E copyToRealm(E object) {
        // Realm requires an open write transaction here and returns a managed copy; this stub
        // needs neither and keeps duplicates.
        mConfiguration.lock.lock();
        try {
            mConfiguration.objects(object.getClass()).add(object);
        } finally {
            mConfiguration.lock.unlock();
        }
        return object;
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects) {
        List<E> copied = new ArrayList<>();
        for (E object : objects) {
            copied.add(copyToRealm(object));
        }
        return copied;
    }
}
