// Stand-in for Realm's native-backed core on the JVM (io.realm:realm-android-library can't load
// its native library here): the base class of the app's stored entities.
package io.realm;

public abstract class RealmObject implements RealmModel {
}
