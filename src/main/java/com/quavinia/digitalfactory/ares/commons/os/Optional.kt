/*
 * Holds a value that may be null; get returns it or throws NoSuchElementException.
 */
package com.quavinia.digitalfactory.ares.commons.os

data class Optional<T>(val value: T? = null) {

    val isPresent = value != null

    @Throws(NoSuchElementException::class)
    fun get(): T {
        return value ?: throw NoSuchElementException()
    }
}
