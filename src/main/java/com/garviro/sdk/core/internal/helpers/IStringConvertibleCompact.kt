package com.garviro.sdk.core.internal.helpers

/**
 * Logger.logFun prints toStringCompact() instead of toString() for parameters implementing this.
 */
interface IStringConvertibleCompact {
    fun toStringCompact(): String
}
