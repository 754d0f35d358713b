@file:JvmName("LogJsonKt")

package com.quavinia.digitalfactory.data.azurelogs

/**
 * Built from I_KEY at compile time, so both always change together.
 */
internal const val LOG_NAME = "Microsoft.ApplicationInsights.$I_KEY.Message"
internal const val I_KEY = "<APPLICATION_INSIGHTS_IKEY>"
internal const val BASE_TYPE = "MessageData"
internal const val ANDROID = "Android"
