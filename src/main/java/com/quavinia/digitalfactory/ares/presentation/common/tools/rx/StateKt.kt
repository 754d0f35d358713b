@file:JvmName("StateKt")

package com.quavinia.digitalfactory.ares.presentation.common.tools.rx

/**
 * Build a [State.Success] event.
 *
 */

fun <T> state(data: T): State<T> = State.Success(data)

/**
 * Any receiver, including null, becomes a Success.
 */
fun <T> T.toState(): State<T> = State.Success(this)

/**
 * Build a [State.Error] event.
 *
 */

fun <T> state(throwable: Throwable): State<T> = State.Error(throwable)

/**
 * More specific than T.toState, so a receiver typed as Throwable becomes an Error, not a Success.
 */
fun <T> Throwable.toState(): State<T> = State.Error(this)

/**
 * Build a [State.Loading] event.
 *
 */

fun <T> loading(): State<T> = State.Loading()

/**
 * Convenience method to force Success state's type.
 *
 */

fun <T> State<T>.asSuccess(): State.Success<T> = this as State.Success<T>

/**
 * Convenience method to force Error state's type.
 *
 */

fun <T> State<T>.asError(): State.Error<T> = this as State.Error<T>
