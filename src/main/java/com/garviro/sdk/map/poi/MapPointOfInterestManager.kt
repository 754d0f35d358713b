package com.garviro.sdk.map.poi

import com.garviro.sdk.core.internal.helpers.Logger
import com.garviro.sdk.core.internal.poi.PointOfInterestManager
import com.garviro.sdk.core.model.entities.PointOfInterest
import com.garviro.sdk.core.poi.IPointOfInterestManager
import com.garviro.sdk.map.internal.renderers.IMapPointOfInterestRenderer

/**
 * Members not overridden here, including unselectPOI and the listeners, come from baseManager.
 */
class MapPointOfInterestManager internal constructor(private val baseManager: PointOfInterestManager) : IMapPointOfInterestManager, IPointOfInterestManager by baseManager {

    init {
        // This is paired with the release in deinit, once per instance.
        baseManager.retain()
    }

    /**
     * The cast runs on each access and throws once deinit has cleared mapRenderer.
     */
    private val mapRenderer: IMapPointOfInterestRenderer
        get() = baseManager.mapRenderer as IMapPointOfInterestRenderer

    /**
     * Centers to a POI registered.
     *
     * @param id POI's unique identifier.
     * @param animated whether the camera move is animated.
     * @param zoom zoom/altitude used to position the map camera.
     * @return `false` if there isn't a POI with matching [id].
     *
     * @see defaultZoom
     * @see mapRenderer
     * @see unselectPOI
     */
    override fun centerToPOI(id: Int, animated: Boolean, zoom: Double): Boolean {
        Logger.logFun("centerToPOI", "id" to id, "animated" to animated, "zoom" to zoom)

        // Returns false when the id isn't cached, without touching the camera. A found POI yields
        // true as long as performCenterToPOI returns a non-null value.
        return baseManager.getCachedPOI(id)?.run { mapRenderer.performCenterToPOI(this, animated, zoom) } != null
    }

    /**
     * Centers to a registered POI.
     *
     * @param poi POI to center to.
     * @param animated whether the camera move is animated.
     * @param zoom zoom/altitude used to position the map camera.
     * @return `true` once the centering is requested.
     *
     * @see mapRenderer
     * @see unselectPOI
     */
    override fun centerToPOI(poi: PointOfInterest, animated: Boolean, zoom: Double): Boolean {
        Logger.logFun("centerToPOI", "poi" to poi, "animated" to animated, "zoom" to zoom)

        mapRenderer.performCenterToPOI(poi, animated, zoom)
        // No cache check is made, so an unregistered POI is centered too, and the result is always
        // true.
        return true
    }

    /**
     * Selects a POI registered.
     *
     * The method will try centering to [PointOfInterest] using `performCenterToPOI`
     * if [shouldCenter] is enabled.
     *
     * @param poi POI to select.
     * @param shouldCenter whether it should perform center operation.
     * @param animated whether the camera move is animated if [shouldCenter].
     * @param zoom zoom/altitude used to position the map camera if [shouldCenter].
     * @return `false` if POI could not be selected.
     *
     * @see centerToPOI
     * @see defaultZoom
     * @see mapRenderer
     * @see unselectPOI
     */
    override fun selectPOI(poi: PointOfInterest, shouldCenter: Boolean, animated: Boolean, zoom: Double): Boolean {
        Logger.logFun("selectPOI", "poi" to poi, "shouldCenter" to shouldCenter, "animated" to animated, "zoom" to zoom)

        return baseManager.selectPOI(poi).also {
            // Centering happens only after baseManager accepts the selection, so a rejected
            // selection leaves the camera unmoved. The return value is the selection result alone.
            if (it && shouldCenter) mapRenderer.performCenterToPOI(poi, animated, zoom)
        }
    }

    /**
     * Selects a POI registered.
     *
     * The method will try centering to [PointOfInterest] using `performCenterToPOI`
     * if [shouldCenter] is enabled when POI is found by [id].
     *
     * @param id POI's unique identifier.
     * @param shouldCenter whether it should perform center operation.
     * @param animated whether the camera move is animated if [shouldCenter].
     * @param zoom zoom/altitude used to position the map camera if [shouldCenter].
     * @return `false` if POI could not be selected or if there isn't a POI with matching [id].
     *
     * @see centerToPOI
     * @see defaultZoom
     * @see mapRenderer
     * @see unselectPOI
     */
    override fun selectPOI(id: Int, shouldCenter: Boolean, animated: Boolean, zoom: Double): Boolean {
        Logger.logFun("selectPOI", "id" to id, "shouldCenter" to shouldCenter, "animated" to animated, "zoom" to zoom)

        // An uncached id returns false without any selection attempt. A found POI goes through the
        // POI overload, so the same centering rule applies.
        return baseManager.getCachedPOI(id)?.let { selectPOI(it, shouldCenter, animated, zoom) } ?: false
    }

    /**
     * Call this whenever a POI has been clicked on the map.
     *
     * @param id clicked POI unique identifier.
     * @return `false` if POI was not found, if it is hidden or filtered, or if it could not be selected.
     *
     * @see isUserSelectionEnabled
     * @see selectPOI
     */
    internal fun handlePOIClick(id: Int): Boolean {
        return baseManager.getCachedPOI(id)?.run {
            // Hidden or filtered POIs get neither listener callbacks nor selection.
            if (baseManager.isPOIHiddenOrFiltered(this))
                false
            else {
                // Listeners are notified before any selection, and even when user selection is
                // disabled, in which case the click still reports true.
                baseManager.listeners.forEach { it.onPointOfInterestClicked(this) }

                // This uses the interface defaults: centered, animated, at the current
                // defaultZoom.
                if (isUserSelectionEnabled) selectPOI(this) else true
            }
        } ?: false
    }

    internal fun deinit() {
        baseManager.mapRenderer = null
        baseManager.release()
    }
}
