// Stand-in for Realm's native-backed core on the JVM (io.realm:realm-android-library can't load
// its native library here): an in-memory Realm. Each configuration name has one store holding the
// objects per class, keyed by the class's @PrimaryKey field (a copy with the same key replaces the
// stored one, as copyToRealmOrUpdate does) or, without a primary key, each copy under a key of its
// own. Linked objects and lists are stored in their own classes' tables too. Write transactions
// take the store's write lock; writes apply as they are made, and cancelTransaction keeps them.
package io.realm;

import android.content.Context;
import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmMigrationNeededException;
import java.io.Closeable;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;

/**
 * Keeps each named Realm as an in-memory store in a static map, where Realm writes a file on disk,
 * so data lasts only as long as the JVM process and deleteRealm just drops the map entry.
 * getInstance builds a new instance on every call, and no method checks which thread uses an
 * instance. Realm instead caches one reference-counted instance per thread and throws when an
 * instance is used from another thread.
 */
public class Realm implements Closeable {
    static final String DEFAULT_REALM_NAME = "default.realm";

    private static boolean initialized;
    private static RealmConfiguration defaultConfiguration;
    private static final Map<String, Store> STORES = new HashMap<>();

    /** The content of one named Realm. */
    private static final class Store {
        long schemaVersion;
        final RealmSchema schema = new RealmSchema();
        final Map<Class<?>, Map<Object, RealmModel>> tables = new HashMap<>();
        final List<Realm> open = new CopyOnWriteArrayList<>();
        final ReentrantLock writeLock = new ReentrantLock();

        Store(long schemaVersion) {
            this.schemaVersion = schemaVersion;
        }
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    private final Store store;
    private final RealmConfiguration configuration;
    private final List<RealmChangeListener<Realm>> listeners = new CopyOnWriteArrayList<>();
    private boolean inTransaction;
    private boolean closed;

    private Realm(Store store, RealmConfiguration configuration) {
        this.store = store;
        this.configuration = configuration;
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        initialized = true;
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    static synchronized void checkInit() {
        if (!initialized) {
            throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
        }
    }

    /** The module of the app's own (non-library) classes when one was generated, else null. */
    public static Object getDefaultModule() {
        try {
            return Class.forName("io.realm.DefaultRealmModule").getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            configuration = defaultConfiguration;
        }
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(configuration);
    }

    /** Opens the named store, migrating it first when it was stored at an older schema version. */
    public static Realm getInstance(RealmConfiguration configuration) {
        String name = configuration.getRealmFileName();
        long version = configuration.getSchemaVersion();
        synchronized (STORES) {
            Store store = STORES.get(name);
            if (store == null) {
                store = new Store(version);
                STORES.put(name, store);
            } else if (store.schemaVersion > version) {
                throw new IllegalArgumentException("Provided schema version " + version + " is less than last set version " + store.schemaVersion + ".");
            } else if (store.schemaVersion < version) {
                if (configuration.getMigration() == null) {
                    throw new RealmMigrationNeededException(name, "Migration is required due to schema version change from " + store.schemaVersion + " to " + version);
                }
                configuration.getMigration().migrate(new DynamicRealm(store.schema), store.schemaVersion, version);
                store.schemaVersion = version;
            }
            Realm realm = new Realm(store, configuration);
            store.open.add(realm);
            return realm;
        }
    }

    /** Drops the named store; every instance of it must be closed. */
    public static boolean deleteRealm(RealmConfiguration configuration) {
        synchronized (STORES) {
            Store store = STORES.get(configuration.getRealmFileName());
            if (store != null && !store.open.isEmpty()) {
                throw new IllegalStateException("It's not allowed to delete the file associated with an open Realm. Remaining open Realms: " + store.open.size());
            }
            STORES.remove(configuration.getRealmFileName());
            return true;
        }
    }

    @Override
    public void close() {
        if (closed) return;
        if (inTransaction) cancelTransaction();
        closed = true;
        listeners.clear();
        store.open.remove(this);
    }

    public boolean isInTransaction() {
        return inTransaction;
    }

    public void beginTransaction() {
        checkOpen();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        store.writeLock.lock();
        inTransaction = true;
    }

    /** Ends the transaction and tells the change listeners of every open instance of the store. */
    public void commitTransaction() {
        endTransaction();
        for (Realm realm : store.open) {
            for (RealmChangeListener<Realm> listener : realm.listeners) listener.onChange(realm);
        }
    }

    /** Ends the transaction; its writes were applied as they were made and stay. */
    public void cancelTransaction() {
        endTransaction();
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            // Because cancelling keeps writes, a transaction that throws leaves in place whatever
            // it stored before the throw, where Realm would discard it.
            if (inTransaction) cancelTransaction();
            throw e;
        }
        commitTransaction();
    }

    public void addChangeListener(RealmChangeListener<Realm> listener) {
        checkOpen();
        listeners.add(listener);
    }

    public void removeChangeListener(RealmChangeListener<Realm> listener) {
        listeners.remove(listener);
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        table(clazz);
        return new RealmQuery<>(this, clazz);
    }

    /** Stores a copy of the object; fails if an object with its primary key is stored. */
    public <E extends RealmModel> E copyToRealm(E object) {
        return store(object, false);
    }

    /** Stores a copy of the object, replacing the stored one with the same primary key. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        if (primaryKey(object.getClass()) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        return store(object, true);
    }

    /** A detached copy of a stored object, which the caller may keep and change. */
    @SuppressWarnings("unchecked")
    public <E extends RealmModel> E copyFromRealm(E object) {
        synchronized (store) {
            return (E) detach(object, new IdentityHashMap<>());
        }
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        Map<RealmModel, RealmModel> done = new IdentityHashMap<>();
        synchronized (store) {
            for (E object : objects) copies.add((E) detach(object, done));
        }
        return copies;
    }

    /** The stored objects of the class that pass the filter, in store order. */
    <E extends RealmModel> List<E> stored(Class<E> clazz, Predicate<E> filter) {
        checkOpen();
        List<E> found = new ArrayList<>();
        synchronized (store) {
            for (RealmModel object : table(clazz).values()) {
                if (filter.test(clazz.cast(object))) found.add(clazz.cast(object));
            }
        }
        return found;
    }

    <E extends RealmModel> void delete(Collection<E> objects) {
        checkInTransaction();
        synchronized (store) {
            for (E object : objects) {
                Map<Object, RealmModel> table = store.tables.get(object.getClass());
                if (table != null) table.values().removeIf(stored -> stored == object);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmModel> E store(E object, boolean update) {
        checkInTransaction();
        synchronized (store) {
            return (E) manage(object, update, new IdentityHashMap<>());
        }
    }

    private RealmModel manage(RealmModel source, boolean update, Map<RealmModel, RealmModel> done) {
        RealmModel target = done.get(source);
        if (target != null) return target;
        Map<Object, RealmModel> table = table(source.getClass());
        Field key = primaryKey(source.getClass());
        Object id = key == null ? new Object() : read(key, source);
        target = table.get(id);
        if (target != null && !update) {
            throw new IllegalArgumentException("Primary key value already exists: " + id + " ('" + source.getClass().getSimpleName() + "')");
        }
        if (target == null) {
            target = newInstance(source.getClass());
            table.put(id, target);
        }
        done.put(source, target);
        copyFields(source, target, child -> manage(child, update, done));
        // The caller gets the stored instance itself rather than a managed proxy. Setting its
        // fields therefore changes the store even outside a write transaction, where Realm would
        // throw.
        return target;
    }

    private static RealmModel detach(RealmModel source, Map<RealmModel, RealmModel> done) {
        RealmModel copy = done.get(source);
        if (copy == null) {
            copy = newInstance(source.getClass());
            done.put(source, copy);
            copyFields(source, copy, child -> detach(child, done));
        }
        return copy;
    }

    private Map<Object, RealmModel> table(Class<?> clazz) {
        if (!configuration.isInSchema(clazz)) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm.");
        }
        return store.tables.computeIfAbsent(clazz, c -> new LinkedHashMap<>());
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    private void checkInTransaction() {
        checkOpen();
        if (!inTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    private void endTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Not in a write transaction.");
        }
        inTransaction = false;
        store.writeLock.unlock();
    }

    /** The stored field of the class with that name (Realm stores the declared fields). */
    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) return field;
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    static Object read(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) continue;
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : fields(clazz)) {
            if (field.isAnnotationPresent(PrimaryKey.class)) return field;
        }
        return null;
    }

    private static RealmModel newInstance(Class<?> clazz) {
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return (RealmModel) constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz.getName() + " needs a constructor without arguments", e);
        }
    }

    private static void copyFields(RealmModel source, RealmModel target, UnaryOperator<RealmModel> child) {
        for (Field field : fields(source.getClass())) {
            try {
                field.set(target, copyValue(field.get(source), child));
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static Object copyValue(Object value, UnaryOperator<RealmModel> child) {
        if (value instanceof RealmModel) return child.apply((RealmModel) value);
        if (value instanceof Date) return new Date(((Date) value).getTime());
        if (value instanceof RealmList) {
            RealmList<Object> copy = new RealmList<>();
            for (Object element : (RealmList<?>) value) copy.add(copyValue(element, child));
            return copy;
        }
        return value;
    }
}
