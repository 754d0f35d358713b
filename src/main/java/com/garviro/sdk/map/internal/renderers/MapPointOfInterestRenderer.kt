/*
 * Shows and hides points of interest by filtering the style's indoor marker layers, not by adding
 * or removing features for each POI. Every load, show, hide, select and filter call re-applies the
 * same filter, which FilterHelper builds from the focused building's id and active level, to each
 * layer whose id starts with the POI markers prefix. Visibility therefore follows the focused
 * building and level, not the POIs passed in. Centering on a POI moves the camera first and then
 * switches the focused building's active level to the POI's level, logging an error when either
 * one is missing.
 */
package com.garviro.sdk.map.internal.renderers

import com.garviro.sdk.core.internal.helpers.Logger
import com.garviro.sdk.core.model.entities.PointOfInterest
import com.garviro.sdk.map.buildings.BuildingManager
import com.garviro.sdk.map.extensions.getIndoorLayers
import com.garviro.sdk.map.extensions.setFilter
import com.garviro.sdk.map.extensions.toLatLng
import com.garviro.sdk.map.helpers.FilterHelper
import org.maplibre.android.camera.CameraUpdateFactory
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.Style

class MapPointOfInterestRenderer(private val map: MapLibreMap, private val style: Style, private val buildingManager: BuildingManager) : IMapPointOfInterestRenderer {

    /**
     * Read through the getter on every use, so it follows whichever building the BuildingManager
     * focuses at that moment, and it may be null.
     */
    private val focusedBuilding
        get() = buildingManager.focusedBuilding
    /**
     * Recomputed from the style on each access, keeping only the indoor layers whose id carries
     * the markers POI prefix.
     */
    private val poiLayers
        get() = style.getIndoorLayers()
            .filter {
                it.id.startsWith("indoor-wemap-markers-poi")
            }

    /**
     * Centering does not depend on the level switch, so a POI with no level, or a call with no
     * focused building, still moves the camera and leaves the active level unchanged.
     */
    override fun performCenterToPOI(poi: PointOfInterest, animated: Boolean, zoom: Double) {
        setCenter(poi.coordinate.toLatLng(), animated, zoom)

        // Only the first of the POI's levels is used, and an empty level list is handled the same
        // as having no level.
        val level = poi.coordinate.levels.firstOrNull()
        level?.let {
            focusedBuilding?.let {
                it.activeLevelId = level
            } ?: Logger.e("No building is in focus, level switch can't be performed")
        } ?: Logger.e("POI doesn't have information about level. Level remains unchanged")
    }

    /**
     * Filters are rebuilt from the current building and level, so the given collection plays no
     * part in what is shown.
     */
    override fun load(pois: Collection<PointOfInterest>) {
        updateFilters()
    }

    /**
     * Here and in the calls below, the result comes only from updateFilters: true when at least
     * one POI layer exists.
     */
    override fun showAllPOIs(): Boolean {
        return updateFilters()
    }

    override fun hideAllPOIs(): Boolean {
        return updateFilters()
    }

    override fun showPOI(poi: PointOfInterest, forSelection: Boolean): Boolean {
        return updateFilters()
    }

    override fun hidePOI(poi: PointOfInterest, forSelection: Boolean): Boolean {
        return updateFilters()
    }

    override fun showPOIs(pois: Set<PointOfInterest>, forSelection: Boolean): Boolean {
        return updateFilters()
    }

    override fun hidePOIs(pois: Set<PointOfInterest>, forSelection: Boolean): Boolean {
        return updateFilters()
    }

    override fun selectPOI(poi: PointOfInterest): Boolean {
        return updateFilters()
    }

    override fun unselectPOI(poi: PointOfInterest): Boolean {
        return updateFilters()
    }

    override fun selectPOIs(pois: Set<PointOfInterest>): Boolean {
        return updateFilters()
    }

    override fun unselectPOIs(pois: Set<PointOfInterest>): Boolean {
        return updateFilters()
    }

    override fun filterPOIs(pois: Iterable<PointOfInterest>): Boolean {
        return updateFilters()
    }

    override fun removeFilters(): Boolean {
        return updateFilters()
    }

    /**
     * newLatLngZoom always sets the given zoom instead of keeping the current one; animated picks
     * animateCamera over moveCamera.
     */
    private fun setCenter(latLng: LatLng, animated: Boolean, zoom: Double) {
        val update = CameraUpdateFactory.newLatLngZoom(latLng, zoom)
        if (animated) {
            map.animateCamera(update)
        } else {
            map.moveCamera(update)
        }
    }

    /**
     * Returns false, after logging, when no POI layer exists; otherwise each POI layer gets a
     * filter built from the focused building id and active level, both null when no building is
     * focused.
     */
    private fun updateFilters(): Boolean {
        if (!hasPOILayers()) return false

        poiLayers.forEach {
            it.setFilter(
                FilterHelper.createFilter(
                    it,
                    focusedBuilding?.id,
                    focusedBuilding?.activeLevelId
                )
            )
        }

        return true
    }

    /**
     * The getter queries the style again here, separately from the loop in updateFilters.
     */
    private fun hasPOILayers(): Boolean {
        if (poiLayers.isEmpty()) {
            Logger.e("Failed to update filters because there are no POI layers")
            return false
        }

        return true
    }
}
