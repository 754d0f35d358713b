/*
 * Declares internal rendering operations on points of interest: loading a collection, then
 * selecting, unselecting, filtering, showing or hiding single items or sets of them.
 */
package com.garviro.sdk.core.internal.poi

import com.garviro.sdk.core.model.entities.PointOfInterest

internal interface IPointOfInterestRenderer {
    /**
     * Only load returns nothing; every other member returns a Boolean.
     */
    fun load(pois: Collection<PointOfInterest>)
    fun selectPOI(poi: PointOfInterest): Boolean
    fun selectPOIs(pois: Set<PointOfInterest>): Boolean
    fun unselectPOI(poi: PointOfInterest): Boolean
    fun unselectPOIs(pois: Set<PointOfInterest>): Boolean
    /**
     * Takes any Iterable, whereas the set variants for selecting and for showing or hiding take a
     * Set.
     */
    fun filterPOIs(pois: Iterable<PointOfInterest>): Boolean
    fun removeFilters(): Boolean
    fun showAllPOIs(): Boolean
    fun hideAllPOIs(): Boolean
    fun showPOIs(pois: Set<PointOfInterest>, forSelection: Boolean): Boolean
    fun hidePOIs(pois: Set<PointOfInterest>, forSelection: Boolean): Boolean
    fun showPOI(poi: PointOfInterest, forSelection: Boolean): Boolean
    fun hidePOI(poi: PointOfInterest, forSelection: Boolean): Boolean
}
