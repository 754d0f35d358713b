package com.garviro.sdk.core.navigation.info

import com.garviro.sdk.core.CoreConstants
import com.garviro.sdk.core.extensions.distanceTo
import com.garviro.sdk.core.internal.helpers.Logger
import com.garviro.sdk.core.internal.helpers.Utils
import com.garviro.sdk.core.internal.model.entities.graph.Edge
import com.garviro.sdk.core.internal.model.entities.graph.Vertex
import com.garviro.sdk.core.model.entities.Coordinate
import com.garviro.sdk.core.model.entities.Itinerary
import com.garviro.sdk.core.model.entities.Leg
import com.garviro.sdk.core.model.entities.Projection
import com.garviro.sdk.core.model.entities.Step

/**
 * A handler that can compute the navigation information given an itinerary and a user position.
 *
 * When a user position is provided, it is projected on the itinerary and the nearest element is retrieved. This
 * projection is then used to calculate the navigation information using a precomputed cache.
 *
 * The distance between the user position and its projection is added to the results when
 * [CoreConstants.USER_LOCATION_PROJECTION_ON_ITINERARY_ENABLED] is `false`, along with the origin projection
 * distance, see [originProjectionDistance].
 */
class NavigationInfoHandler(itinerary: Itinerary? = null) {

    var itinerary: Itinerary? = null
        set(value) {
            // The cache is rebuilt before the new itinerary becomes visible. Assigning null keeps
            // the previous cache, but getNavigationInfo returns null before reading it.
            value?.let { prepareCache(it) }
            field = value
        }

    private val includeProjections: Boolean
        get() = !CoreConstants.USER_LOCATION_PROJECTION_ON_ITINERARY_ENABLED

    /**
     * An approximation of the distance between the origin coordinate of the itinerary and the first itinerary
     * coordinate. This helps to add a bit of accuracy for the navigation information distances.
     *
     * This initial distance is only added in case [CoreConstants.USER_LOCATION_PROJECTION_ON_ITINERARY_ENABLED] is
     * `false` and [NavigationCache.previousStep] is provided.
     */
    private var originProjectionDistance: Double = 0.0

    /**
     * Entries are keyed by coordinate equality, so a coordinate that repeats in the itinerary
     * keeps only the entry written last.
     */
    private val cache = mutableMapOf<Coordinate, NavigationCache>()

    /**
     * Compute the navigation information for the given user position.
     * Don't forget to set the itinerary first.
     *
     * @param userPosition the new user position
     * @return the new navigation information or null in case:
     *  * itinerary is null
     *  * user position failed to be projected on itinerary nodes
     */
    fun getNavigationInfo(userPosition: Coordinate): NavigationInfo? {
        // A local copy keeps the smart cast valid even if the property is reassigned meanwhile.
        val itinerary = itinerary
            ?: run {
                Logger.e("Itinerary has to be set before the navigation information is requested")
                return null
            }

        val projection = itinerary.getProjection(userPosition)
            ?: run {
                Logger.e("Failed to calculate user location projection. Probably the user level does not correspond to the itinerary level(s). " +
                        "You can try to recalculate the itinerary from the user's location")
                return null
            }

        val info = when (val nearestElement = projection.nearestElement) {
            is Vertex -> calculateInfo(nearestElement, itinerary, projection)
            is Edge -> calculateInfo(nearestElement, itinerary, projection)
        }
        return info
    }

    private fun calculateInfo(vertex: Vertex, itinerary: Itinerary, userLocationProjection: Projection): NavigationInfo? {
        val navCache = cache[vertex.coordinate]
            ?: run {
                Logger.e("Failed to find navigation cache for ${vertex.coordinate}. This should never happen")
                return null
            }
        var traveledDistance = navCache.traveledDistance
        var remainingDistance = itinerary.distance - traveledDistance
        var remainingDuration = itinerary.duration - navCache.traveledTime
        // This uses the traveled distance before the origin projection is added, so the step
        // distance is measured on the itinerary alone.
        val remainingStepDistance = navCache.getRemainingStepDistance(itinerary.distance, traveledDistance)

        if (includeProjections) {
            // the origin projection distance is only added when there is a previous step
            traveledDistance += if (navCache.previousStep != null) originProjectionDistance else 0.0
            // the user's distance to its projection is added to the remaining distance and duration
            remainingDistance += userLocationProjection.distance
            remainingDuration += Utils.getDurationFromDistance(userLocationProjection.distance).toFloat()
        }
        return NavigationInfo(
            navCache.previousStep,
            navCache.nextStep,
            navCache.leg,
            userLocationProjection,
            traveledDistance,
            remainingDistance,
            remainingDuration,
            remainingStepDistance
        )
    }

    /**
     * Calculate a more precise navigation information by getting the travelled distance between
     * the edge vertex origin and the user position, then the duration is computed according to this distance.
     * As a result, travelled distance and duration are accurate but remaining distance and duration are approximative.
     */
    private fun calculateInfo(edge: Edge, itinerary: Itinerary, userLocationProjection: Projection): NavigationInfo? {
        val vertexOrigin = edge.vertex1.coordinate
        val navCache = cache[vertexOrigin]
            ?: run {
                Logger.e("Failed to find navigation cache for $vertexOrigin. Probably it's not a Tessel itinerary or steps are missing")
                return null
            }
        // At a step coordinate the current step is that step; between steps it is the last step
        // passed.
        val currentStep = navCache.step ?: navCache.previousStep
            ?: run {
                Logger.e("Failed to retrieve current nor previous step. This should never happen")
                return null
            }
        // vertex1 is taken as the edge start, matching the coordinate keyed in the cache.
        val distanceTravelledOnEdge = vertexOrigin.point.distanceTo(userLocationProjection.projected.point)

        var traveledDistance = navCache.traveledDistance + distanceTravelledOnEdge
        var remainingDistance = itinerary.distance - traveledDistance
        val remainingStepDistance = navCache.getRemainingStepDistance(itinerary.distance, traveledDistance)

        if (includeProjections) {
            // the origin projection distance is only added when there is a previous step
            traveledDistance += if (navCache.previousStep != null) originProjectionDistance else 0.0
            // Add the user's location projection distance to the remaining distance, we suppose that the user will travel
            //   from the current user's location to the user's location projection point, so it could add some distance
            remainingDistance += userLocationProjection.distance
        }

        // The share of the step already walked scales the step duration. For example, 5 m of a 20
        // m, 30 s step adds 7.5 s to the cached traveled time.
        val ratioDistance = distanceTravelledOnEdge / currentStep.distance
        var remainingDuration = navCache.traveledTime + (currentStep.duration * ratioDistance) // add duration on edge with distance ratio
        // This turns traveled time into remaining time: itinerary duration minus (cached time plus
        // the edge share).
        remainingDuration = itinerary.duration - remainingDuration
        if (includeProjections) {
            // Add duration related to the user's location projection distance
            remainingDuration += Utils.getDurationFromDistance(userLocationProjection.distance)
        }

        return NavigationInfo(previousStep = currentStep,
                              nextStep = navCache.nextStep,
                              leg = navCache.leg,
                              projection = userLocationProjection,
                              traveledDistance = traveledDistance,
                              remainingDistance = remainingDistance,
                              remainingTime = remainingDuration.toFloat(),
                              remainingStepDistance = remainingStepDistance)
    }

    private fun NavigationCache.getRemainingStepDistance(itineraryDistance: Double, traveledDistance: Double): Double? {
        // The result is null on the last step, or when the next step's coordinate has no cache
        // entry.
        val nextStepNavCache = nextStep?.let { cache[it.coordinate] }
        return nextStepNavCache?.let {
            // This reduces to the next step's cached distance minus the traveled distance. For
            // example, 120 - 80 gives 40 m left in the step.
            itineraryDistance - traveledDistance - (itineraryDistance - it.traveledDistance)
        }
    }

    private fun prepareCache(itinerary: Itinerary) {
        cache.clear()

        var distance = 0.0
        var duration = 0.0F
        var previousStep: Step? = null
        var currentStep: Step?
        var previousCoord: Coordinate? = null
        // The offset is reset before the early return, so an empty itinerary leaves it at 0 with
        // an empty cache.
        originProjectionDistance = 0.0

        val steps: List<Step> = itinerary.legsSteps
        val coordinates: List<Coordinate> = itinerary.legsCoordinates
        // Without this guard, stepsIt.next() below would throw on an empty step list.
        if (steps.isEmpty() || coordinates.isEmpty()) {
            return
        }

        // If a coordinate belongs to several legs, the last leg in the list wins.
        val coordinateToLegMap = mutableMapOf<Coordinate, Leg>()
        for (itineraryLeg in itinerary.legs) {
            for (legCoordinates in itineraryLeg.coordinates) {
                coordinateToLegMap[legCoordinates] = itineraryLeg
            }
        }

        originProjectionDistance = itinerary.origin.point.distanceTo(coordinates.first().point)
        val stepsIt = steps.iterator()
        var nextStep: Step? = stepsIt.next()

        coordinates.forEach { coordinate ->
            // currentStep is null when the coordinate is not a step
            val isStepCoordinate = nextStep?.coordinate == coordinate
            if (isStepCoordinate) {
                currentStep = nextStep
                nextStep = if (stepsIt.hasNext()) {
                    stepsIt.next()
                } else {
                    null
                }
            } else {
                currentStep = null
            }

            // The first coordinate adds nothing, so its entry holds 0 distance and 0 time.
            previousCoord?.let {
                val distanceFromPreviousCoordinate = it.point.distanceTo(coordinate.point)
                distance += distanceFromPreviousCoordinate

                previousStep?.let { step ->
                    val distanceRatio = distanceFromPreviousCoordinate / step.distance
                    val traveledTimeFromPreviousCoordinate = step.duration * distanceRatio.toFloat()
                    // A NaN result, such as 0/0 for a zero-length segment on a zero-length step,
                    // is skipped so the running total stays a number.
                    if (!traveledTimeFromPreviousCoordinate.isNaN()) {
                        duration += traveledTimeFromPreviousCoordinate
                    } else {
                        Logger.e("traveledTimeFromPreviousCoordinate is NaN, so skipping it")
                    }
                } ?: run {
                    // This throws when the first coordinate is not the first step's coordinate,
                    // because then no step has been passed yet. The throw reaches the setter and
                    // the constructor.
                    throw RuntimeException("Warning: cannot retrieve previous step of the itinerary")
                }
            }

            // A coordinate that belongs to no leg throws a NullPointerException here.
            val correspondingLeg = coordinateToLegMap[coordinate]!!
            // The entry stores the step before this coordinate, and is written before previousStep
            // advances to this one.
            cache[coordinate] = NavigationCache(correspondingLeg, previousStep, currentStep, nextStep, distance, duration)
            if (isStepCoordinate) {
                previousStep = currentStep
            }
            previousCoord = coordinate
        }
    }

    init {
        // This runs after the property initializers above, so the cache exists and prepareCache's
        // origin offset is not later reset to 0.
        this.itinerary = itinerary
    }
}
