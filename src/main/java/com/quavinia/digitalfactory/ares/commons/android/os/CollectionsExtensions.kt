/*
 * Builds an Android SparseArray from an Iterable, keyed by a selector, with an optional transform
 * of each value.
 */
package com.quavinia.digitalfactory.ares.commons.android.os

import android.util.SparseArray

/**
 * Starts from an empty SparseArray with initial capacity 10 and fills it through the destination
 * overloads.
 */
fun <T> Iterable<T>.toSparseArray(keySelector: (T) -> Int): SparseArray<T> = toSparseArray(SparseArray(10), keySelector)
fun <T, V> Iterable<T>.toSparseArray(keySelector: (T) -> Int, transform: (T) -> V): SparseArray<V> = toSparseArray(SparseArray(10), keySelector, transform)

fun <T> Iterable<T>.toSparseArray(destination: SparseArray<T>, keySelector: (T) -> Int): SparseArray<T> {
    forEach {
        // put replaces on a duplicate key, so the last element wins: keys 1,1 for items a,b leave
        // only b.
        destination.put(keySelector(it), it)
    }
    return destination
}

fun <T, V> Iterable<T>.toSparseArray(destination: SparseArray<V>, keySelector: (T) -> Int, transform: (T) -> V): SparseArray<V> {
    forEach { element ->
        destination.put(keySelector(element), transform(element))
    }
    return destination
}
