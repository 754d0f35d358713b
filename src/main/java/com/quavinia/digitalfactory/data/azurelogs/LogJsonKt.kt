/*
 * Shared constants for the log envelope; LOG_NAME embeds I_KEY through compile-time string
 * interpolation.
 */
@file:JvmName("LogJsonKt")

package com.quavinia.digitalfactory.data.azurelogs

internal const val I_KEY = "<APPLICATION_INSIGHTS_IKEY>"

internal const val LOG_NAME = "Microsoft.ApplicationInsights.$I_KEY.Message"
internal const val BASE_TYPE = "MessageData"
internal const val ANDROID = "Android"
