// Stand-in for Realm's native-backed core on the JVM (io.realm:realm-android-library can't load
// its native library here): a Realm's name, schema version, migration and modules. Realms with the
// same name share one in-memory store.
package io.realm;

import io.realm.annotations.RealmModule;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Holds only a name, a schema version, a migration and the classes that modules name. The name
 * keys an in-memory store rather than a file in the app's files directory. With no module, any
 * class is accepted.
 */
public class RealmConfiguration {
    private final String name;
    private final long schemaVersion;
    private final RealmMigration migration;
    /** The classes the modules name; empty when no module was given (any class is stored). */
    private final Set<Class<?>> classes = new HashSet<>();

    private RealmConfiguration(Builder builder) {
        name = builder.name;
        schemaVersion = builder.schemaVersion;
        migration = builder.migration;
        for (Object module : builder.modules) {
            classes.addAll(Arrays.asList(module.getClass().getAnnotation(RealmModule.class).classes()));
        }
    }

    public String getRealmFileName() {
        return name;
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public RealmMigration getMigration() {
        return migration;
    }

    boolean isInSchema(Class<?> clazz) {
        return classes.isEmpty() || classes.contains(clazz);
    }

    public static class Builder {
        private String name = Realm.DEFAULT_REALM_NAME;
        private long schemaVersion;
        private RealmMigration migration;
        private final Set<Object> modules = new LinkedHashSet<>();

        public Builder() {
            Realm.checkInit();
        }

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            name = filename;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            }
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        /** Replaces the modules given so far. */
        public Builder modules(Object baseModule, Object... additionalModules) {
            modules.clear();
            addModule(baseModule);
            for (Object module : additionalModules) addModule(module);
            return this;
        }

        public Builder addModule(Object module) {
            if (module == null || !module.getClass().isAnnotationPresent(RealmModule.class)) {
                throw new IllegalArgumentException(module + " is not a RealmModule. Add @RealmModule to the class definition.");
            }
            modules.add(module);
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
