// Stand-in for io.realm.RealmResults (Realm Java): a snapshot list of the objects a query found in
// the in-memory store.
package io.realm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class RealmResults<E extends RealmModel> extends ArrayList<E> {

    private final RealmConfiguration mConfiguration;
    private final Class<E> mClass;

    RealmResults(RealmConfiguration configuration, Class<E> clazz, List<E> objects) {
        super(objects);
        mConfiguration = configuration;
        mClass = clazz;
    }

    /**
     * Removes exactly these objects (by identity) from the store and empties this list.
     */
    public void deleteAllFromRealm() {
        final Set<Object> found = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
        found.addAll(this);
        // Realm requires a write transaction here; this stub takes its own lock.
        mConfiguration.lock.lock();
        try {
            List<Object> stored = mConfiguration.objects(mClass);
            for (int i = stored.size() - 1; i >= 0; i--) {
                if (found.contains(stored.get(i))) {
                    stored.remove(i);
                }
            }
        } finally {
            mConfiguration.lock.unlock();
        }
        clear();
    }
}
