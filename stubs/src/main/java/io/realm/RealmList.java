// Stand-in for Realm's native-backed core on the JVM (io.realm:realm-android-library can't load
// its native library here): an ordered list field of a stored entity, held as a plain list.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
}
