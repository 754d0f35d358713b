/*
 * Parses the SettingsConfig Remote Config string with Gson into section data, once, on the first
 * access of config.
 */
@file:JvmName("SettingsRepositoryImpKt")

package com.quavinia.digitalfactory.data.settings

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

private const val ARG_CONFIG = "SettingsConfig"
@get:JvmName("config")
internal val config: List<SectionData> = getConfig()

fun getConfig(): List<SectionData> {
    return try {
        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
        val config = firebaseRemoteConfig.getString(ARG_CONFIG)

        // The TypeToken subclass keeps the List<SectionData> element type for Gson.
        Gson().fromJson(config, object: TypeToken<List<SectionData>>(){}.type)
    } catch (e: Exception) {
        // Any failure yields an empty list.
        listOf()
    }
}
