/*
 * Casts to the reified type; a mismatch is logged, then the cast throws.
 */
package com.quavinia.digitalfactory.ares.presentation.common.os

import com.quavinia.digitalfactory.ares.commons.tools.Logger

inline fun <reified T> Any.cast(): T {
    if (this !is T)
        Logger.e("$this should implement ${T::class.java}")
    return this as T
}
