// Stand-in for io.realm.Sort (Realm Java): sort order of RealmQuery.findAllSorted.
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
