package com.garviro.sdk.core.internal.helpers

/**
 * A value that has a short one-line form for the logs (Logger.logFun prints it instead of
 * toString()).
 */
interface IStringConvertibleCompact {
    fun toStringCompact(): String
}
