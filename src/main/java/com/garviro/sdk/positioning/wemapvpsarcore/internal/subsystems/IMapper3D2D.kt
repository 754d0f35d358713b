/*
 * Contract for placing a device location on a level and matching a coordinate's level id to a VPS
 * level, with start and stop hooks and observers for errors.
 */
package com.garviro.sdk.positioning.wemapvpsarcore.internal.subsystems

import android.location.Location

import com.garviro.sdk.core.model.entities.Coordinate
import com.garviro.sdk.positioning.wemapvpsarcore.internal.model.entities.LevelsData
import com.garviro.sdk.positioning.wemapvpsarcore.internal.model.entities.VpsLevel

internal interface IMapper3D2D {

    fun start()

    fun stop()

    fun calculateLevelsData(location: Location): LevelsData

    fun vpsLevelFromCoordinateWithLevel(coordinate: Coordinate): VpsLevel?

    val observers: MutableSet<Mapper3D2DObserver>
}
