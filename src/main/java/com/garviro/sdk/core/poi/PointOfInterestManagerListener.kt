package com.garviro.sdk.core.poi

import com.garviro.sdk.core.model.entities.PointOfInterest

/**
 * All three callbacks default to empty bodies, so implementers override only the events they care
 * about.
 */
interface PointOfInterestManagerListener {

    /**
     * Called when a PointOfInterest is selected
     */

    fun onPointOfInterestSelected(poi: PointOfInterest) {}

    /**
     * Called when a PointOfInterest is unselected
     */

    fun onPointOfInterestUnselected(poi: PointOfInterest) {}

    /**
     * Called when a PointOfInterest is clicked
     */

    fun onPointOfInterestClicked(poi: PointOfInterest) {}

}

/**
 * Creates an instance of [PointOfInterestManagerListener] with specified lambda callbacks.
 *
 * @param onSelected Called when a PointOfInterest is selected
 * @param onUnselected Called when a PointOfInterest is unselected
 * @param onClicked Called when a PointOfInterest is clicked
 *
 * @return A new instance of [PointOfInterestManagerListener]
 */
fun PointOfInterestManagerListener(
    onSelected: ((poi: PointOfInterest) -> Unit)? = null,
    onUnselected: ((poi: PointOfInterest) -> Unit)? = null,
    onClicked: ((poi: PointOfInterest) -> Unit)? = null,
): PointOfInterestManagerListener {
    // Every lambda is optional and defaults to null. With no arguments, the returned listener
    // ignores every event because each safe call skips a null lambda.
    return object : PointOfInterestManagerListener {

        override fun onPointOfInterestSelected(poi: PointOfInterest) {
            onSelected?.invoke(poi)
        }

        override fun onPointOfInterestUnselected(poi: PointOfInterest) {
            onUnselected?.invoke(poi)
        }

        override fun onPointOfInterestClicked(poi: PointOfInterest) {
            onClicked?.invoke(poi)
        }

    }
}
