/*
 * Builds and transforms Optional values; empty hands out one shared empty instance cast to any
 * type, and map turns a null result into an empty Optional.
 */
@file:JvmName("OptionalKt")

package com.quavinia.digitalfactory.ares.commons.os

private val EMPTY = Optional<Any>()

@Suppress("UNCHECKED_CAST") fun <T> empty(): Optional<T> = EMPTY as Optional<T>
fun <T> some(value: T) = Optional(value)

fun <T> Optional<out T>.ifPresent(action: (T) -> Unit) {
    if (isPresent)
        action(get())
}

fun <T, U> Optional<out T>.map(action: (T) -> U) = Optional(value?.let(action))
