/*
 * Declares the contract for managing points of interest: reading all and selected POIs, showing or
 * hiding them by object, id, set or all at once, unselecting them, and filtering by tag. Listeners
 * are registered with addListener and removed with removeListener. The two sorting methods return
 * an RxJava Single, and most other operations report their outcome as a Boolean.
 */
package com.garviro.sdk.core.poi

import com.garviro.sdk.core.model.entities.Coordinate
import com.garviro.sdk.core.model.entities.PointOfInterest
import com.garviro.sdk.core.model.services.responses.ItineraryInfo
import io.reactivex.rxjava3.core.Single

interface IPointOfInterestManager {

    var selectionMode: SelectionMode

    fun getPOIs(): Set<PointOfInterest>
    fun getSelectedPOIs(): Set<PointOfInterest>
    fun getSelectedPOI(): PointOfInterest?

    var isUserSelectionEnabled: Boolean

    fun showPOI(poi: PointOfInterest): Boolean

    fun showPOI(id: Int): Boolean

    fun showPOIs(pois: Set<PointOfInterest>): Boolean

    fun showAllPOIs(): Boolean

    fun hidePOI(poi: PointOfInterest): Boolean

    fun hidePOI(id: Int): Boolean

    fun hidePOIs(pois: Set<PointOfInterest>): Boolean

    fun hideAllPOIs(): Boolean

    fun addListener(listener: PointOfInterestManagerListener): Boolean

    /**
     * Removes the specified listener previously added using [addListener].
     *
     * @param listener The [PointOfInterestManagerListener] to remove
     * @return Returns `true` if the listener was successfully removed.
     */

    fun removeListener(listener: PointOfInterestManagerListener): Boolean

    fun unselectPOI(poi: PointOfInterest): Boolean

    fun unselectPOI(id: Int): Boolean

    fun unselectPOI(): Boolean

    fun unselectAllPOIs(): Boolean

    /**
     * When pois is omitted, the default is read from getPOIs() at call time. Each POI is paired
     * with an ItineraryInfo that may be null.
     */
    fun sortPOIsByDuration(
        origin: Coordinate,
        pois: List<PointOfInterest> = this.getPOIs().toList(),
    ): Single<List<Pair<PointOfInterest, ItineraryInfo?>>>

    /**
     * Uses the same default list and result shape as sortPOIsByDuration.
     */
    fun sortPOIsByGraphDistance(
        origin: Coordinate,
        pois: List<PointOfInterest> = this.getPOIs().toList(),
    ): Single<List<Pair<PointOfInterest, ItineraryInfo?>>>

    fun filterByTag(tag: String): Boolean

    fun removeFilters(): Boolean

}
