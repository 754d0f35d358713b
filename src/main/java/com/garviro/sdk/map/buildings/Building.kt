package com.garviro.sdk.map.buildings

import com.garviro.sdk.core.internal.extensions.runOnMainThread
import com.garviro.sdk.core.internal.helpers.Logger
import com.garviro.sdk.core.model.entities.Level
import com.garviro.sdk.map.extensions.getIndoorLayers
import com.garviro.sdk.map.extensions.setFilter
import com.garviro.sdk.map.helpers.FilterHelper
import com.garviro.sdk.map.internal.model.entities.BuildingData
import org.maplibre.android.geometry.LatLngBounds
import org.maplibre.android.location.modes.CameraMode
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.Style
import org.maplibre.android.style.layers.Layer

/**
 * Represents a building shown on the map.
 *
 * @param data Building data model used to initialize internal fields.
 * @param map [MapLibreMap] that building belongs to
 */
class Building internal constructor(
    private val data: BuildingData,
    private val map: MapLibreMap
) {
    /**
     * Callback for level change events.
     */
    internal var onLevelChangeListener: OnLevelChangeListener? = null

    /**
     * Building's unique identifier.
     */
    val id: Int
        get() = data.id

    /**
     * Building's display name.
     */
    val name: String
        get() = data.name

    /**
     * Bounding box that can be used for camera bounds limitation.
     */
    val boundingBox: LatLngBounds
        get() = data.boundingBox

    /**
     * List of the defined building's levels on which you can switch.
     *
     * List is sorted in ascending order of level id.
     */
    val levels by lazy {
        // Indices refer to this sorted order. For example, ids 1.0, -1.0, 0.0 give index 0 for
        // -1.0.
        data.levels.sortedBy { it.id }
    }

    /**
     * Represents level that is loaded on the first building activation.
     *
     * Search is handled by comparing level [Level.id] with [defaultLevelId].
     */
    val defaultLevel: Level
        get() = levels.first { it.id == defaultLevelId }

    /**
     * Represents id of the level that is loaded on the first building activation.
     */
    val defaultLevelId: Float
        get() = data.defaultLevelId

    /**
     * Represents index of the level that is loaded on the first building activation.
     */
    val defaultLevelIndex: Int
        get() = levels.indexOf(defaultLevel)

    /**
     * [Style] of the [map], if loaded.
     */
    private val style: Style?
        get() = map.style

    /**
     * If no level matches defaultLevelId, defaultLevel throws and the Building cannot be
     * constructed.
     */
    private var _activeLevel: Level = defaultLevel

    /**
     * Returns currently active level [Level].
     *
     * Use [activeLevelId] if you don't need [Level] instance.
     */
    var activeLevel: Level
        get() = _activeLevel
        set(value) = performLevelChange(value, true)

    /**
     * Returns currently active level id.
     *
     * Use [activeLevel] if you need [Level] instance.
     */
    var activeLevelId: Float
        get() = activeLevel.id
        set(value) {
            // An unknown id is logged and the setter returns with the active level unchanged.
            activeLevel = (levels.firstOrNull { it.id == value }) ?: run {
                Logger.e("Failed to activate level with id - $value of the building - $this," +
                        "because there is no such level.")
                return
            }
        }

    /**
     * Returns currently active level index.
     *
     * Use [activeLevel] if you need [Level] instance.
     */
    var activeLevelIndex: Int
        get() = levels.indexOf(activeLevel)
        set(value) {
            // An out-of-range index is logged and ignored.
            if (!levels.indices.contains(value)) {
                Logger.e("Level with requested index - $value doesn't exists in list - ${levels.indices}")
                return
            }
            activeLevel = levels[value]
        }

    /**
     * Re-applies the indoor layer filters of the currently active level.
     */
    internal fun restorePreviouslyActiveLevel() {
        // This calls activateLevel directly, so it skips the same-level check in
        // performLevelChange. The filters are re-applied to the current style's layers, and the
        // listener is not notified.
        activateLevel(activeLevelId)
    }

    /**
     * Switches the active level and notifies [onLevelChangeListener].
     */
    internal fun performLevelChange(newLevel: Level, disableUserTracking: Boolean) {
        // If newLevel is activeLevel, nothing is done
        if (_activeLevel == newLevel)
            // Choosing the already active level does nothing: tracking is left as is, no filters
            // are set and the listener is not called.
            return
        // Otherwise, perform all necessary updates
        // Disable user tracking if requested
        if (disableUserTracking)
            // Tracking is switched off before activation, so it stays off even if activation then
            // fails.
            map.locationComponent.cameraMode = CameraMode.NONE
        if (!activateLevel(newLevel.id)) {
            Logger.e("Failed to activate level - $newLevel of the building - $this")
            return
        }
        // The active level is updated only after the filters were applied, so a failed switch
        // keeps the previous level.
        _activeLevel = newLevel
        // The listener always runs on the main thread, whatever thread asked for the change.
        runOnMainThread { onLevelChangeListener?.onLevelChange(newLevel) }
    }

    /**
     * Applies the filters for the given level to the indoor layers of the [map] [style].
     * Returns false if there are no indoor layers.
     */
    private fun activateLevel(newLevelId: Float): Boolean {
        // A style that is not loaded yet is treated the same as a style with no indoor layers.
        val indoorLayers: List<Layer> = style?.getIndoorLayers() ?: emptyList()
        if (indoorLayers.isEmpty()) {
            Logger.e("Failed to switch level to with id $newLevelId," +
                    " because there is no indoor layers. Make sure that map is been successfully loaded.")
            return false
        }
        for (layer in indoorLayers) {
            val filter = FilterHelper.createFilter(layer = layer, buildingId = id, level = newLevelId)
            layer.setFilter(filter)
        }
        return true
    }

    /**
     * Buildings are equal when their [data] is equal.
     */
    override fun equals(other: Any?) =
        other is Building
            && data == other.data

    /**
     * Real hashCode of the building is [data] hashCode.
     */
    override fun hashCode() = data.hashCode()

    /**
     * Represents building's details for convenient logging.
     */
    override fun toString() =
        "Building(id=$id, name='$name', levels=$levels, defaultLevelId=$defaultLevelId, activeLevel=$activeLevel)"

    /**
     * Callback invoked on the main thread when the active level changes.
     */
    internal fun interface OnLevelChangeListener {
        fun onLevelChange(level: Level)
    }
}
