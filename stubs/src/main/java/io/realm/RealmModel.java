// Stand-in for Realm's native-backed core on the JVM (io.realm:realm-android-library can't load
// its native library here): a class the in-memory Realm may store.
package io.realm;

public interface RealmModel {
}
