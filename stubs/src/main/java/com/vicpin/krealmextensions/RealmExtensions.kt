// Stand-in for com.vicpin:krealmextensions (not served): the extension functions the ares app
// calls, written over the in-memory Realm stand-in (io.realm in stubs/) on the default Realm.
// Query results are copied out of Realm, so callers get detached objects they may keep and change.
package com.vicpin.krealmextensions

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single
import io.realm.Realm
import io.realm.RealmChangeListener
import io.realm.RealmModel
import io.realm.RealmQuery
import io.realm.annotations.PrimaryKey

private fun <R> withRealm(block: (Realm) -> R): R {
    val realm = Realm.getDefaultInstance()
    try {
        return block(realm)
    } finally {
        realm.close()
    }
}

private fun inTransaction(block: (Realm) -> Unit) = withRealm { realm -> realm.executeTransaction { block(it) } }

private fun RealmModel.hasPrimaryKey(): Boolean =
    generateSequence<Class<*>>(javaClass) { it.superclass }
        .any { type -> type.declaredFields.any { it.isAnnotationPresent(PrimaryKey::class.java) } }

private fun <T : RealmModel> Realm.store(model: T) {
    if (model.hasPrimaryKey()) copyToRealmOrUpdate(model) else copyToRealm(model)
}

private fun <T : RealmModel> T.find(realm: Realm, query: RealmQuery<T>.() -> Unit = {}) =
    realm.where(javaClass).apply(query).findAll()

/** Every stored object of this object's class. */
fun <T : RealmModel> T.queryAll(): List<T> = withRealm { realm -> realm.copyFromRealm(find(realm)) }

/** The stored objects of this class that match [query]. */
fun <T : RealmModel> T.query(query: RealmQuery<T>.() -> Unit): List<T> =
    withRealm { realm -> realm.copyFromRealm(find(realm, query)) }

/** The first stored object of this class that matches [query], or null. */
fun <T : RealmModel> T.queryFirst(query: RealmQuery<T>.() -> Unit): T? =
    withRealm { realm -> find(realm, query).firstOrNull()?.let { realm.copyFromRealm(it) } }

/** The objects matching [query], read when the Single is subscribed. */
fun <T : RealmModel> T.queryAsSingle(query: RealmQuery<T>.() -> Unit): Single<List<T>> =
    Single.fromCallable { query(query) }

/** Every stored object of this class, emitted now and again after each committed write. */
fun <T : RealmModel> T.queryAllAsFlowable(): Flowable<List<T>> = Flowable.create({ emitter ->
    val realm = Realm.getDefaultInstance()
    val listener = RealmChangeListener<Realm> { emitter.onNext(it.copyFromRealm(find(it))) }
    realm.addChangeListener(listener)
    emitter.setCancellable { realm.close() }
    listener.onChange(realm)
}, BackpressureStrategy.LATEST)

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
    inTransaction { realm -> find(realm).deleteAllFromRealm() }
}

/** Deletes the stored objects of this class that match [query]. */
fun <T : RealmModel> T.delete(query: RealmQuery<T>.() -> Unit) {
    inTransaction { realm -> find(realm, query).deleteAllFromRealm() }
}
