package com.quavinia.digitalfactory.ares.presentation.common.tools.stats

import androidx.appcompat.app.AppCompatActivity

/**
 * An object providing convenience method to send stats.
 *
 */
interface StatSender {
    /**
     * Both fields are strings; toBundle stores each pair as a string entry.
     */
    data class Param(val name: String, val value: String)

    fun setScreen(activity: AppCompatActivity, screenName: String)

    /**
     * Defaults to an empty list, which toBundle turns into null.
     */
    fun sendStat(event: String, params: List<Param> = NO_PARAMS)
}
