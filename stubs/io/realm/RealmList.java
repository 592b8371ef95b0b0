// Stand-in for io.realm.RealmList (Realm Java): a plain list, filled by Gson, the Parcel code and
// CMSService; Realm.copyToRealm stores its items.
package io.realm;

import java.util.ArrayList;

public class RealmList<E extends RealmModel> extends ArrayList<E> {

    public RealmList() {
    }

    /** Declared here so a raw RealmList still hands out RealmModel items. */
    @Override
    public E get(int index) {
        return super.get(index);
    }
}
