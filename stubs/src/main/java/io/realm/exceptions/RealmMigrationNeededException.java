// Stand-in for Realm's native-backed core on the JVM (io.realm:realm-android-library can't load
// its native library here): thrown on opening a stored Realm of an older schema version when the
// configuration has no migration.
package io.realm.exceptions;

public class RealmMigrationNeededException extends RuntimeException {
    private final String canonicalRealmPath;

    public RealmMigrationNeededException(String canonicalRealmPath, String message) {
        super(message);
        this.canonicalRealmPath = canonicalRealmPath;
    }

    public String getPath() {
        return canonicalRealmPath;
    }
}
