package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap

import com.garviro.sdk.core.model.entities.Level
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.floor.FloorInfoUi

/**
 * Short names that are not numbers get the -8 fallback number but keep their text as the label.
 */
internal fun Level.toFloorUi() = FloorInfoUi(shortName.safeConvertToInt(), shortName, id)

// Falls back to -8 when the short name is not a number
fun String.safeConvertToInt() = runCatching { this.toInt() }.getOrNull() ?: -8
