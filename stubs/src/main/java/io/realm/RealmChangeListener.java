// Stand-in for Realm's native-backed core on the JVM (io.realm:realm-android-library can't load
// its native library here): told after each committed write transaction.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
