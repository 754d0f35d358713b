package com.garviro.sdk.core.internal.model.entities.graph

/**
 * How a user moves, for [GraphRouteOptions.edgeWeight]: a speed in km/h and the factors that
 * lengthen the time spent on an edge of a given smoothness or surface (a value not listed counts
 * as 1.0).
 */
internal enum class MovementProfile(
    val speed: Double,
    val smoothnessFactor: Map<Edge.Smoothness, Double>,
    val surfaceFactor: Map<Edge.Surface, Double>
) {
    DEFAULT(
        speed = 5.0,
        smoothnessFactor = mapOf(
            Edge.Smoothness.BAD to 1.2,
            Edge.Smoothness.HORRIBLE to 1.5
        ),
        surfaceFactor = mapOf(
            Edge.Surface.GRASS to 1.2,
            Edge.Surface.GRAVEL to 1.1,
            Edge.Surface.GROUND to 1.1
        )
    ),
    WHEELCHAIR(
        speed = 4.0,
        smoothnessFactor = mapOf(
            Edge.Smoothness.INTERMEDIATE to 1.5,
            Edge.Smoothness.BAD to 3.0,
            Edge.Smoothness.HORRIBLE to 5.0
        ),
        surfaceFactor = mapOf(
            Edge.Surface.COMPACTED to 1.2,
            Edge.Surface.PAVING_STONES to 1.5,
            Edge.Surface.GROUND to 2.0,
            Edge.Surface.GRAVEL to 2.5,
            Edge.Surface.GRASS to 3.0
        )
    )
}
