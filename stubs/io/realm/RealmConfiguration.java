// Stand-in for io.realm.RealmConfiguration (Realm Java). Each configuration owns its own in-memory
// store, so a configuration built at app start begins empty, like a fresh install.
package io.realm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class RealmConfiguration {

    /** Held by a write transaction and by every store access, so readers on other threads wait. */
    final ReentrantLock lock = new ReentrantLock();

    private final Map<Class<?>, List<Object>> mStore = new HashMap<>();

    private RealmConfiguration() {
    }

    /** The stored objects of one class; call with the lock held. */
    List<Object> objects(Class<?> clazz) {
        List<Object> list = mStore.get(clazz);
        if (list == null) {
            list = new ArrayList<>();
            mStore.put(clazz, list);
        }
        return list;
    }

    public static class Builder {

        public Builder() {
        }

        /** Nothing is migrated: the store lives only in memory. */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
