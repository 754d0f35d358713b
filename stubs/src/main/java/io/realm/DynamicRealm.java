// Stand-in for Realm's native-backed core on the JVM (io.realm:realm-android-library can't load
// its native library here): the Realm a migration works on, seen through its schema.
package io.realm;

public class DynamicRealm {
    private final RealmSchema schema;

    DynamicRealm(RealmSchema schema) {
        this.schema = schema;
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
