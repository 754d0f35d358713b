// Stand-in for Realm's native-backed core on the JVM (io.realm:realm-android-library can't load
// its native library here): one stored class's fields (type or linked class), primary key, indexes and
// required fields, as a migration sets them.
package io.realm;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Records fields, primary key, indexes and required flags per class name for migrations to set,
 * but the in-memory store never reads them, whereas Realm changes the stored table itself.
 * addField also accepts any field type, which Realm limits to the types it supports.
 */
public class RealmObjectSchema {
    private final String className;
    private final Map<String, Object> fields = new LinkedHashMap<>();
    private final Set<String> required = new HashSet<>();
    private final Set<String> indexed = new HashSet<>();
    private String primaryKey;

    RealmObjectSchema(String className) {
        this.className = className;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        put(fieldName, fieldType);
        // Primitive fields can't hold null until setRequired(name, false) / setNullable(name, true).
        if (fieldType.isPrimitive()) required.add(fieldName);
        for (FieldAttribute attribute : attributes) {
            switch (attribute) {
                case INDEXED: addIndex(fieldName); break;
                case PRIMARY_KEY: addPrimaryKey(fieldName); break;
                case REQUIRED: setRequired(fieldName, true); break;
            }
        }
        return this;
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        return put(fieldName, objectSchema);
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        return put(fieldName, new RealmObjectSchema[]{objectSchema});
    }

    public RealmObjectSchema addRealmListField(String fieldName, Class<?> primitiveType) {
        return put(fieldName, new Class<?>[]{primitiveType});
    }

    public RealmObjectSchema addPrimaryKey(String fieldName) {
        checkField(fieldName);
        if (primaryKey != null) {
            throw new IllegalStateException(className + " already has a primary key: " + primaryKey);
        }
        primaryKey = fieldName;
        return this;
    }

    public RealmObjectSchema addIndex(String fieldName) {
        checkField(fieldName);
        if (!indexed.add(fieldName)) {
            throw new IllegalStateException("Field is already indexed: " + fieldName);
        }
        return this;
    }

    public RealmObjectSchema setRequired(String fieldName, boolean isRequired) {
        checkField(fieldName);
        if (isRequired) required.add(fieldName); else required.remove(fieldName);
        return this;
    }

    public RealmObjectSchema setNullable(String fieldName, boolean isNullable) {
        return setRequired(fieldName, !isNullable);
    }

    private RealmObjectSchema put(String fieldName, Object type) {
        if (fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + className + "': " + fieldName);
        }
        fields.put(fieldName, type);
        return this;
    }

    private void checkField(String fieldName) {
        if (!fields.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field name doesn't exist on object '" + className + "': " + fieldName);
        }
    }
}
