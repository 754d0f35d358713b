/*
 * Represents a coverage area as separate lists of polygons and multipolygons, serialized by
 * CoverageSerializer, and answers containment and distance queries for a point.
 */
package com.garviro.sdk.positioning.wemapvpsarcore.internal.model.entities

import com.garviro.sdk.core.internal.extensions.contains
import com.garviro.sdk.core.internal.extensions.distanceTo
import com.garviro.sdk.positioning.wemapvpsarcore.internal.model.serializers.CoverageSerializer
import kotlinx.serialization.Serializable
import org.maplibre.geojson.MultiPolygon
import org.maplibre.geojson.Point
import org.maplibre.geojson.Polygon
import kotlin.math.abs

@Serializable(with = CoverageSerializer::class)
internal data class Coverage(
    val polygons: List<Polygon>,
    val multiPolygons: List<MultiPolygon>,
) {
    /**
     * Returns true when any single shape contains the point, so two empty lists give false.
     */
    fun contains(point: Point): Boolean {
        return polygons.any { it.contains(point) } || multiPolygons.any { it.contains(point) }
    }

    fun distanceTo(point: Point): Double? {
        // Null distances are dropped, so the result is null only when no shape yields one; for
        // example, -2.0, 3.0 and 2.0 give 2.0.
        val distances = (polygons.map { polygon -> polygon.distanceTo(point)
        } + multiPolygons.map { multiPolygon -> multiPolygon.distanceTo(point) }).filterNotNull()
        // Smallest absolute distance first; on equal magnitude the larger value wins
        return distances.minWithOrNull(compareBy({ abs(it) }, { -it }))
    }
}
