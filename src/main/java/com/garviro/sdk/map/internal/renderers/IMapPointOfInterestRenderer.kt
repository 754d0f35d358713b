/*
 * Extends the core point-of-interest renderer with a method to center on a given POI, with an
 * animation flag and zoom level.
 */
package com.garviro.sdk.map.internal.renderers

import com.garviro.sdk.core.internal.poi.IPointOfInterestRenderer
import com.garviro.sdk.core.model.entities.PointOfInterest

internal interface IMapPointOfInterestRenderer: IPointOfInterestRenderer {
    fun performCenterToPOI(poi: PointOfInterest, animated: Boolean, zoom: Double)
}
