/*
 * Casts the receiver to a reified type, logging an error on a mismatch before the cast throws.
 */
package com.quavinia.digitalfactory.appliGares.commons.os

import com.quavinia.digitalfactory.ares.commons.tools.Logger

inline fun <reified T> Any.cast(): T {
    if (this !is T) Logger.e("$this should implement ${T::class.java}")
    return this as T
}
