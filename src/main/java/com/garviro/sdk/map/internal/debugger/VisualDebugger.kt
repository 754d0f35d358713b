package com.garviro.sdk.map.internal.debugger

import com.garviro.sdk.core.internal.geo.LevelUtils
import com.garviro.sdk.core.internal.model.entities.graph.Edge
import org.maplibre.geojson.Feature
import org.maplibre.geojson.LineString

/**
 * The line has one point per vertex, in vertex order. The edge's levels become the feature's
 * properties.
 */
private fun Edge.toLineFeature(): Feature {
    val feature = Feature.fromGeometry(
        LineString.fromLngLats(
            this.vertices.map {
                it.coordinate.point
            }
        ),
        LevelUtils.levelsToJsonObject(levels)
    )

    return feature
}
