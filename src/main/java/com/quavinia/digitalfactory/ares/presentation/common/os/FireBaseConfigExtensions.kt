package com.quavinia.digitalfactory.ares.presentation.common.os

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quavinia.digitalfactory.ares.presentation.common.tools.nao.SatisfactionStation

/**
 * Reads the last activated remote config values. The library defaults apply before any fetch.
 */
fun isNotificationSatActivated(): Boolean = FirebaseRemoteConfig.getInstance().getBoolean(ARG_IS_NOTIFICATION_STAT_ACTIVATED)

fun getNotificationDelay(): Long = FirebaseRemoteConfig.getInstance().getLong(ARG_NOTIFICATION_STAT_DELAY)

/**
 * Parses the JSON array under "satisfaction_stations". The TypeToken keeps the element type that
 * erasure would lose. An empty value (no fetch yet, or no such key) gives no stations.
 */
fun getSatisfactionStations(): List<SatisfactionStation> {
    val satisfactionStationsString = FirebaseRemoteConfig.getInstance().getString(ARG_SATISFACTION_STATION)
    val type = object : TypeToken<List<SatisfactionStation>>() {}.type
    return Gson().fromJson(satisfactionStationsString, type) ?: emptyList()
}

/**
 * The whole Config is parsed from one JSON string under "config". An empty value (no fetch and no
 * defaults set yet) gives the remote config defaults' Config: no Christmas look.
 */
fun getConfig():  Config =  Gson().fromJson(FirebaseRemoteConfig.getInstance().getString(
    ARG_CONFIG
), Config::class.java) ?: Config(isNoel = false, urlBackgroundLottie = "https://lottie.example/background.json")

private const val ARG_IS_NOTIFICATION_STAT_ACTIVATED = "is_notification_stat_activated"
private const val ARG_NOTIFICATION_STAT_DELAY = "notification_delay_millis"
private const val ARG_SATISFACTION_STATION = "satisfaction_stations"
private const val ARG_CONFIG = "config"
