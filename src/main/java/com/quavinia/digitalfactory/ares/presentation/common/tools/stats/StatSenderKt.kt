/*
 * Builds stat parameters from string pairs, wraps a lone parameter into a list, and converts
 * parameter lists to a Bundle keyed by name.
 */
@file:JvmName("StatSenderKt")

package com.quavinia.digitalfactory.ares.presentation.common.tools.stats

import android.os.Bundle

val NO_PARAMS: List<StatSender.Param> = emptyList()

fun StatSender.sendStat(event: String, param: StatSender.Param) {
    sendStat(event, listOf(param))
}

fun param(pair: Pair<String, String>): StatSender.Param {
    return StatSender.Param(pair.first, pair.second)
}

/**
 * Creates a list of StatSender.Params from pairs of Strings.
 *
 */
@Suppress("FunctionName")
fun params(vararg pairs: Pair<String, String>): List<StatSender.Param> =
    pairs.map(::param).toList()

fun List<StatSender.Param>.toBundle(): Bundle? {
    // An empty list gives null, not an empty Bundle.
    if (isEmpty()) {
        return null
    }

    return Bundle().also { b ->
        forEach {
            // A repeated name keeps only its last value, since putString overwrites the key.
            b.putString(it.name, it.value)
        }
    }
}
