// Stand-in for Realm's native-backed core on the JVM (io.realm:realm-android-library can't load
// its native library here): attributes of a field added by a migration.
package io.realm;

public enum FieldAttribute {
    INDEXED, PRIMARY_KEY, REQUIRED
}
