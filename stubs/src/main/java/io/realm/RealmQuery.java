// Stand-in for Realm's native-backed core on the JVM (io.realm:realm-android-library can't load
// its native library here): the query conditions the app's krealmextensions lambdas use, matched
// against the stored objects' fields. Conditions are ANDed; or() starts a new AND group.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmModel> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<List<Predicate<E>>> groups = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        groups.add(new ArrayList<>());
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return where(fieldName, v -> Objects.equals(v, value));
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return where(fieldName, v -> v != null && v.toString().contains(value));
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return where(fieldName, Objects::nonNull);
    }

    public RealmQuery<E> or() {
        groups.add(new ArrayList<>());
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm, realm.stored(clazz, this::matches));
    }

    /** The first matching object, or null. */
    public E findFirst() {
        RealmResults<E> found = findAll();
        return found.isEmpty() ? null : found.get(0);
    }

    private boolean matches(E object) {
        return groups.stream().anyMatch(group -> group.stream().allMatch(condition -> condition.test(object)));
    }

    private RealmQuery<E> where(String fieldName, Predicate<Object> condition) {
        Field field = Realm.field(clazz, fieldName);
        groups.get(groups.size() - 1).add(object -> condition.test(Realm.read(field, object)));
        return this;
    }
}
