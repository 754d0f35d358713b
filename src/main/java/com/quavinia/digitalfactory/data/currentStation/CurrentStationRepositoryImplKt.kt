/*
 * Preference key under which the selected station's code is stored.
 */
@file:JvmName("CurrentStationRepositoryImplKt")

package com.quavinia.digitalfactory.data.currentStation

const val SHARED_PREFERENCE_STATION_UIC_SEEN: String = "SHARED_PREFERENCE_STATION_UIC_SEEN"
