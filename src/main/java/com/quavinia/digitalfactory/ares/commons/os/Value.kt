/*
 * Read-only single-value contract; CachedValue implements it through a lateinit property.
 */
package com.quavinia.digitalfactory.ares.commons.os

interface Value<T> {
    val value : T
}
