// Stand-in for com.vicpin:krealmextensions (not served): the extension functions the ares app
// calls, written over Realm's own API on the default Realm. Query results are copied out of
// Realm, so callers get detached objects they may keep and change.
package com.vicpin.krealmextensions

import io.reactivex.Flowable
import io.reactivex.Single
import io.realm.Realm
import io.realm.RealmModel
import io.realm.RealmQuery

private fun <R> withRealm(block: (Realm) -> R): R {
    val realm = Realm.getDefaultInstance()
    try {
        return block(realm)
    } finally {
        realm.close()
    }
}

private fun <R> inTransaction(block: (Realm) -> R): R = withRealm { realm ->
    if (realm.isInTransaction) {
        block(realm)
    } else {
        realm.beginTransaction()
        try {
            val result = block(realm)
            realm.commitTransaction()
            result
        } catch (e: Throwable) {
            realm.cancelTransaction()
            throw e
        }
    }
}

private fun Realm.hasPrimaryKey(model: RealmModel): Boolean =
    schema.get(model.javaClass.simpleName)?.hasPrimaryKey() ?: false

private fun <T : RealmModel> Realm.store(model: T) {
    if (hasPrimaryKey(model)) copyToRealmOrUpdate(model) else copyToRealm(model)
}

private fun <T : RealmModel> T.where(realm: Realm): RealmQuery<T> = realm.where(javaClass)

/** Every stored object of this object's class. */
fun <T : RealmModel> T.queryAll(): List<T> = withRealm { realm ->
    realm.copyFromRealm(where(realm).findAll())
}

/** The stored objects of this class that match [query]. */
fun <T : RealmModel> T.query(query: RealmQuery<T>.() -> Unit): List<T> = withRealm { realm ->
    val q = where(realm)
    q.query()
    realm.copyFromRealm(q.findAll())
}

/** The first stored object of this class, or null. */
fun <T : RealmModel> T.queryFirst(): T? = withRealm { realm ->
    where(realm).findFirst()?.let { realm.copyFromRealm(it) }
}

/** The first stored object of this class that matches [query], or null. */
fun <T : RealmModel> T.queryFirst(query: RealmQuery<T>.() -> Unit): T? = withRealm { realm ->
    val q = where(realm)
    q.query()
    q.findFirst()?.let { realm.copyFromRealm(it) }
}

/** The objects matching [query], read when the Single is subscribed. */
fun <T : RealmModel> T.queryAsSingle(query: RealmQuery<T>.() -> Unit): Single<List<T>> =
    Single.fromCallable { query(query) }

/** Every stored object of this class, emitted again each time the class's objects change. */
fun <T : RealmModel> T.queryAllAsFlowable(): Flowable<List<T>> = Flowable.defer {
    val realm = Realm.getDefaultInstance()
    where(realm).findAll().asFlowable()
        .filter { it.isLoaded }
        .map { realm.copyFromRealm(it) as List<T> }
        .doFinally { realm.close() }
}

/** Stores this object, replacing the one with the same primary key if its class has one. */
fun <T : RealmModel> T.save() {
    inTransaction { realm -> realm.store(this) }
}

/** Stores every object of the list in one transaction. */
fun <T : RealmModel> Collection<T>.saveAll() {
    if (isEmpty()) return
    inTransaction { realm -> forEach { realm.store(it) } }
}

/** Deletes every stored object of this object's class. */
fun <T : RealmModel> T.deleteAll() {
    inTransaction { realm -> where(realm).findAll().deleteAllFromRealm() }
}

/** Deletes the stored objects of this class that match [query]. */
fun <T : RealmModel> T.delete(query: RealmQuery<T>.() -> Unit) {
    inTransaction { realm ->
        val q = where(realm)
        q.query()
        q.findAll().deleteAllFromRealm()
    }
}
