package com.garviro.sdk.map.poi

import com.garviro.sdk.core.model.entities.PointOfInterest
import com.garviro.sdk.core.poi.IPointOfInterestManager
import com.garviro.sdk.map.helpers.MapConstants

interface IMapPointOfInterestManager : IPointOfInterestManager {

    /**
     * Zoom used by default when centering to a POI, which can be defined by user.
     */
    var defaultZoom: Double
        get() = MapConstants.defaultZoom
        set(value) {
            // This writes the shared MapConstants value, so it changes the zoom for every
            // implementor that doesn't override defaultZoom. Zoom default arguments are evaluated
            // at each call, so later calls pick up the new value.
            MapConstants.defaultZoom = value
        }

    /**
     * Centers to a POI registered.
     *
     * @param id POI's unique identifier.
     * @param animated whether the camera move is animated.
     * @param zoom zoom/altitude used to position the map camera.
     * @return `false` if there isn't a POI with matching [id].
     *
     * @see defaultZoom
     * @see unselectPOI
     */
    fun centerToPOI(id: Int, animated: Boolean = true, zoom: Double = defaultZoom): Boolean

    /**
     * Centers to a registered POI.
     *
     * @param poi POI to center to.
     * @param animated whether the camera move is animated.
     * @param zoom zoom/altitude used to position the map camera.
     * @return `true` once the centering is requested.
     *
     * @see defaultZoom
     * @see unselectPOI
     */
    fun centerToPOI(poi: PointOfInterest, animated: Boolean = true, zoom: Double = defaultZoom): Boolean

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
     * @return `false` if there isn't a POI with matching [id] or if it could not be selected.
     *
     * @see centerToPOI
     * @see defaultZoom
     * @see unselectPOI
     */
    fun selectPOI(id: Int, shouldCenter: Boolean = true, animated: Boolean = true, zoom: Double = defaultZoom): Boolean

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
     * @return `false` if the POI could not be selected.
     *
     * @see centerToPOI
     * @see defaultZoom
     * @see unselectPOI
     */
    fun selectPOI(poi: PointOfInterest, shouldCenter: Boolean = true, animated: Boolean = true, zoom: Double = defaultZoom): Boolean

}
