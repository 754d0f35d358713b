/*
 * Names the three cases an in-app review can be tied to.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails

enum class InAppReviewType {
    TRACKED_TRAIN,
    TRAIN_DETAILS,
    POI
}
