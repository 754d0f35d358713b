// Stand-in for Realm's native-backed core on the JVM (io.realm:realm-android-library can't load
// its native library here): the objects a query found, in store order.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

public class RealmResults<E extends RealmModel> extends ArrayList<E> {
    private final Realm realm;

    RealmResults(Realm realm, Collection<E> found) {
        super(found);
        this.realm = realm;
    }

    /** Deletes the found objects from the Realm (inside a write transaction); false if none. */
    public boolean deleteAllFromRealm() {
        realm.delete(this);
        return !isEmpty();
    }
}
