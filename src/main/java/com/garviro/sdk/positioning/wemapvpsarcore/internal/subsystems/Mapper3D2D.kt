/*
 * Downloads the VPS level list through the service and uses it to place a location on a level,
 * first by altitude and then, where levels carry coverage, by the point's position. The download
 * starts in init and again on start, unless the list is already loaded or a request is still
 * pending; stop disposes the pending request. Until the list arrives, every location counts as
 * outdoor. A failed download is passed to every observer on the main thread.
 */
package com.garviro.sdk.positioning.wemapvpsarcore.internal.subsystems

import android.location.Location

import com.garviro.sdk.core.extensions.toPoint
import com.garviro.sdk.core.internal.extensions.runOnMainThread
import com.garviro.sdk.core.internal.helpers.Logger
import com.garviro.sdk.core.model.entities.Coordinate
import com.garviro.sdk.positioning.wemapvpsarcore.WemapVPSARCoreLocationSourceError
import com.garviro.sdk.positioning.wemapvpsarcore.internal.model.entities.LevelsData
import com.garviro.sdk.positioning.wemapvpsarcore.internal.model.entities.VpsLevel
import com.garviro.sdk.positioning.wemapvpsarcore.internal.model.services.IVpsService

import io.reactivex.rxjava3.disposables.Disposable

/**
 * Maps 3D locations to VPS levels using the downloaded levels mapping.
 */

internal class Mapper3D2D(private val service: IVpsService) : IMapper3D2D {

    /**
     * Observers hear only about download failures.
     */
    override val observers = mutableSetOf<Mapper3D2DObserver>()
    private var levelsRequest: Disposable? = null

    /**
     * False when no request was made or it has been disposed, for example by stop, which lets
     * start try again.
     */
    private val levelsRequested: Boolean
        get() = levelsRequest?.isDisposed == false

    private var levelsMapping = listOf<VpsLevel>()

    // ------------------------------------------------------------------------
    // Initializer
    // ------------------------------------------------------------------------

    init {
        downloadLevelsMappingIfNeeded()
    }

    // ------------------------------------------------------------------------
    // Public tools
    // ------------------------------------------------------------------------

    override fun start() {
        downloadLevelsMappingIfNeeded()
    }

    /**
     * Cancels only a pending download; a list already received is kept.
     */
    override fun stop() {
        levelsRequest?.dispose()
    }

    override fun calculateLevelsData(location: Location): LevelsData {
        if (levelsMapping.isEmpty()) {
            return LevelsData.outdoor()
        }

        // Candidates are levels whose floor-to-ceiling range holds the altitude, both bounds
        // included.
        val floor = location.altitude
        val levels = levelsMapping.filter { floor >= it.floorAltitude && floor <= it.ceilingAltitude }

        val level = levels.firstOrNull() ?: return LevelsData.outdoor()

        val coverages = levels.filter { it.coverage != null }
        // When no candidate has coverage, the first one wins and the height is altitude minus its
        // floor: 12.5 over a floor at 10 gives 2.5.
        if (coverages.isEmpty()) {
            return LevelsData(
                levels = listOf(level.id),
                heightFromFloor = floor.toFloat() - level.floorAltitude
            )
        }

        // Otherwise candidates without coverage are ignored, the first covered one containing the
        // point wins, and no match means outdoor.
        val finalLevel = coverages.filter { it.coverage!!.contains(location.toPoint()) }.firstOrNull()
            ?: return LevelsData.outdoor()

        return LevelsData(
            levels = listOf(finalLevel.id),
            heightFromFloor = floor.toFloat() - finalLevel.floorAltitude
        )
    }

    /**
     * Only the first level id of the coordinate is used; a coordinate without levels, or an id not
     * in the list, gives null.
     */
    override fun vpsLevelFromCoordinateWithLevel(coordinate: Coordinate): VpsLevel? {
        // Find levels with the same id
        coordinate.levels.firstOrNull()?.let { levelId ->
            val sameIdLevels = levelsMapping.filter { it.id == levelId }

            // None: no level, just one: it is it
            if (sameIdLevels.isEmpty()) { return null }
            if (sameIdLevels.size == 1) { return sameIdLevels.first() }

            // More than one: filter those whose coverage contain the point
            val point = coordinate.point
            val validLevels = sameIdLevels.filter { it.coverage?.contains(point) == true }

            // If no coverage contains the point, get the first level
            return validLevels.firstOrNull() ?: sameIdLevels.first()
        }

        return null
    }

    // ------------------------------------------------------------------------
    // Private tools
    // ------------------------------------------------------------------------

    private fun downloadLevelsMappingIfNeeded() {
        // Skipped while the list is filled or a request is pending, so repeated start calls never
        // stack requests.
        if (!levelsMapping.isEmpty() || levelsRequested) {
            Logger.d("No need to download VPS levels mapping. It's already downloaded or requested")
            return
        }

        // On success the new list replaces the old one; on error the throwable is wrapped in the
        // levels-download error.
        levelsRequest = service.levels().subscribe({
            levelsMapping = it
            Logger.v("[Mapper3D2D] Levels mapping downloaded:\n${levelsMapping.joinToString("\n") { level -> level.toStringCompact() }}", "VPSLS")
        }, {
            // Errors are delivered on the main thread, so observers may touch UI state.
            runOnMainThread {
                observers.forEach { observer ->
                    observer.onError(WemapVPSARCoreLocationSourceError.failedToDownloadLevelsMapping(it))
                }
            }
        })
    }
}
