/*
 * Adds geographic helpers to GeoJSON points: conversion to Location, Turf-based distance, bearing
 * and destination, and span arithmetic that builds a bounding box centered on a point.
 */
package com.garviro.sdk.core.extensions

import android.location.Location
import com.garviro.sdk.core.model.entities.PointSpan
import org.maplibre.geojson.BoundingBox
import org.maplibre.geojson.Point
import org.maplibre.turf.TurfConstants
import org.maplibre.turf.TurfMeasurement

fun Point.toLocation(): Location = Location(
    latitude(),
    longitude(),
    altitude(),
    "Converted from Point"
)

fun Point.distanceTo(other: Point, units: String = TurfConstants.UNIT_METRES): Double {
    return TurfMeasurement.distance(this, other, units)
}

/**
 * The point ends up at the box center, with half the span on each side. For example, a half-span
 * of 0.1 and 0.05 at (10, 20) gives west 9.9, east 10.1, south 19.95 and north 20.05.
 */
fun Point.bounds(span: PointSpan): BoundingBox =
    BoundingBox.fromPoints(
        minus(span / 2),
        plus(span / 2)
    )

/**
 * Altitude is dropped, and the deltas are applied in plain degrees.
 */
operator fun Point.minus(span: PointSpan): Point = Point.fromLngLat(
    longitude() - span.longitudeDelta,
    latitude() - span.latitudeDelta
)

operator fun Point.plus(span: PointSpan): Point = Point.fromLngLat(
    longitude() + span.longitudeDelta,
    latitude() + span.latitudeDelta
)

/**
 * Distance is read in the given units, metres by default, and bearing is in degrees clockwise from
 * north.
 */
fun Point.destination(distance: Double, bearing: Double, units: String = TurfConstants.UNIT_METRES): Point
        = TurfMeasurement.destination(this, distance, bearing, units)

/**
 * The result is in degrees from north, between -180 and 180.
 */
fun Point.bearing(other: Point): Double = TurfMeasurement.bearing(this, other)
