package com.quavinia.digitalfactory.ares.presentation.ui.poiDetails.userNavigationMap

import android.graphics.PointF
import androidx.core.graphics.PathSegment
import com.quavinia.digitalfactory.ares.feature.poiDetails.userNavigationMap.FloorPathKey
import io.pellatro.mapwizesdk.api.Direction
import io.pellatro.mapwizesdk.api.Floor

/**
 * Copies the floor's number, converted with toInt(), and its name into a FloorInfoUi.
 */
fun Floor.toFloorInfoUi(): FloorInfoUi =
    FloorInfoUi(
        number.toInt(),
        name)

/**
 * Splits the route into its runs of points on one floor, in route order: each run is keyed by its
 * floor, its first and last point and its rank, with the segments from its points (the last one
 * leading to the next floor). Points are (longitude, latitude); fractions run along the route.
 */
fun Direction.toFloorsPath(): LinkedHashMap<FloorPathKey, ArrayList<PathSegment>> {
    val floorsPath = LinkedHashMap<FloorPathKey, ArrayList<PathSegment>>()
    val point = { i: Int -> PointF(path[i].longitude.toFloat(), path[i].latitude.toFloat()) }
    var start = 0
    path.forEachIndexed { i, latLngFloor ->
        if (i == path.size - 1 || path[i + 1].floor != latLngFloor.floor) {
            val segments = (start until minOf(i + 1, path.size - 1)).map {
                PathSegment(point(it), it.toFloat() / (path.size - 1), point(it + 1), (it + 1f) / (path.size - 1))
            }
            floorsPath[FloorPathKey(latLngFloor.floor?.toInt() ?: 0, 0, start, i, floorsPath.size)] = ArrayList(segments)
            start = i + 1
        }
    }
    return floorsPath
}
