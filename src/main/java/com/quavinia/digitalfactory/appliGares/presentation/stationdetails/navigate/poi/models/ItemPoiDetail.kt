/*
 * Reports true when the description is non-empty or any image exists.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.models

internal fun PoiDetailServices.shouldShowInfoBox(): Boolean =
    poiDescription.isNotEmpty() || images.isNotEmpty()
