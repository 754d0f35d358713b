/*
 * Turns a graph route into numbered navigation steps in two phases. setGraphRoute walks the
 * route's vertices and edges. It opens a new step wherever a turn, level change, staircase exit or
 * subway entrance calls for one, and adds each edge's length and weight to the open step. It then
 * stores start, end, the path coordinates and the step list in the fields. build reads those
 * fields, finds each step on the path, measures the distance to the following step and computes
 * bearings and the turn angle, so it fails unless setGraphRoute has stored a route first.
 */
package com.garviro.sdk.core.internal.model.entities.graph

import com.garviro.sdk.core.extensions.distanceTo
import com.garviro.sdk.core.internal.geo.LevelUtils
import com.garviro.sdk.core.internal.helpers.Logger
import com.garviro.sdk.core.internal.helpers.MathUtils
import com.garviro.sdk.core.internal.helpers.Utils
import com.garviro.sdk.core.model.entities.Coordinate
import com.garviro.sdk.core.model.entities.Incline
import com.garviro.sdk.core.model.entities.LevelChange
import com.garviro.sdk.core.model.entities.Step

class StepsBuilder {

    // A parser for route steps.
    // A step in a route make referrence to poi (i) on a leg.
    // The steps allow to spots diffrent direction
    // between poi (i + n) coordinates direction and poi (i) coordinates.
    //
    // The example bwlow shows a leg with 3 steps:
    // start       i          end
    //    -----------------------
    //
    // With the extra information of this leg, we can see that there is a set of 3 steps:
    // S --- 1 --- 2 --- 3 --- E

    private var start: Coordinate? = null
    private var end: Coordinate? = null
    private var pathCoords: List<Coordinate> = listOf()
    private var stepsInfo: MutableList<MinStepInfo> = mutableListOf()
    /**
     * Turns smaller than this limit, 20 degrees in radians, do not open a new step by themselves.
     */
    private val skipStepMaxAngle = Math.toRadians(20.0)

    /**
     * Returns the builder unchanged, keeping any earlier field values, when the route has no
     * edges. The fields are only overwritten after the whole list is built. Vertex i is joined to
     * vertex i+1 by edges[i], which has weight edgesWeights[i].
     */
    internal fun setGraphRoute(graphRoute: GraphRoute): StepsBuilder {
        val stepsInfo = mutableListOf<MinStepInfo>()

        val start = graphRoute.start
        val end = graphRoute.end

        if (!graphRoute.getHasRoute()) {
            Logger.e("Failed to set graph route because route is empty (no edges)")
            return this
        }

        // Seeded with the bearing from start into the first vertex, so the first turn is measured
        // against the approach from start.
        var previousBearing = MathUtils.toRadians(start.bearingTo(graphRoute.vertices[0].coordinate))

        // Step that receives the distance and duration of the current edge
        var stepInfo: MinStepInfo? = null

        // The last vertex is dropped because each iteration handles the edge leading out of a
        // vertex. Index 0 always opens a step, so stepInfo is set before the first accumulation
        // below.
        graphRoute.vertices.dropLast(1).forEachIndexed { index, vertex ->
            val skipStepFirstNode = index == 0
            val currentCoordinate = vertex.coordinate
            val nextVertex = graphRoute.vertices[index + 1]
            val nextCoordinate = nextVertex.coordinate
            val currentEdge = graphRoute.edges[index]
            val bearing = MathUtils.toRadians(vertex.bearingTo(nextVertex))
            val deltaBearing = MathUtils.diffAngle(previousBearing, bearing + Math.PI.toFloat())

            // The step still accumulating distance; null only before the first step is opened.
            val currentStepInfo = if (stepsInfo.isNotEmpty()) {
                stepsInfo[stepsInfo.size - 1]
            } else null

            val levelChangeType = currentEdge.toLevelChangeType()

            // An incline is taken only for stairs or elevator edges, and only when the open step
            // already carries a level change.
            val currentEdgeIncline = if ((currentEdge.properties.areStairs || currentEdge.properties.isElevator)
                && currentEdge.properties.incline != null && currentStepInfo?.levelChange != null
            ) {
                currentEdge.properties.incline
            } else {
                null
            }

            val previousNode = if (!skipStepFirstNode) graphRoute.edges[index - 1] else null

            val previousNodeAreStairs = previousNode?.properties?.areStairs ?: false
            // True when the previous edge was inclined stairs and this edge is not, so leaving a
            // staircase starts a new step.
            val skipByPreviousNodeIncline = previousNode?.properties?.incline != null && previousNodeAreStairs &&
                (currentEdge.properties.incline == null || !currentEdge.properties.areStairs)

            val isSubwayEntrance = vertex.properties.isSubwayEntrance
            val duration = graphRoute.edgesWeights[index].toFloat()
            val extras = vertex.properties.toStepExtras()
            // An edge spanning a level range that leaves from a single-level coordinate marks a
            // move between levels.
            val isClosingLevel = LevelUtils.isRange(currentEdge.levels) && !LevelUtils.isRange(currentCoordinate.levels)

            // We need to split the stepping if level change
            val hasLevelChange = isClosingLevel || currentEdgeIncline != null

            // deltaBearing compares the outgoing bearing with the reversed incoming one. Its
            // distance from a half turn is the deviation tested against skipStepMaxAngle.
            val hasSignificantAngle = Math.abs(MathUtils.diffAngle(Math.PI.toFloat(), deltaBearing)) >= skipStepMaxAngle

            // Do not create a step on a coordinate spanning a level range
            val skipByDirectionChange = hasSignificantAngle && !LevelUtils.isRange(currentCoordinate.levels)
            // Once a level-change step is open, the next single-level coordinate opens a new step
            // and so closes it.
            val skipByElevation = currentStepInfo?.levelChange != null && !LevelUtils.isRange(currentCoordinate.levels)

            // Never skip a step on a subway entrance
            if (skipStepFirstNode || skipByDirectionChange || hasLevelChange || skipByElevation || skipByPreviousNodeIncline || isSubwayEntrance) {
                var levelChange: LevelChange? = null
                if (hasLevelChange) {
                    val diffLevels = LevelUtils.diff(currentCoordinate.levels, nextCoordinate.levels)
                    // A missing level difference counts as 0, which yields Incline.DOWN below. For
                    // example, a diff of 1 gives UP and -1 gives DOWN.
                    val elevation = diffLevels ?: 0f

                    // Without a known incline, derive it from the sign of the level difference
                    var incline = currentEdgeIncline
                    if (incline == null) {
                        incline = if (elevation > 0) {
                            Incline.UP
                        } else {
                            Incline.DOWN
                        }
                    }
                    levelChange = LevelChange(elevation, incline, levelChangeType)
                }
                // New steps start with zero distance and duration so the accumulation below can
                // add to them.
                val newStepInfo = MinStepInfo(currentCoordinate, currentEdge.properties.name, levelChange, extras, 0.0, 0f)
                stepInfo = newStepInfo
                stepsInfo.add(newStepInfo)
            }
            previousBearing = bearing
            // Each edge's length and weight go to the most recently opened step, so a step's
            // totals cover all edges up to the next step.
            val info = stepInfo!!
            info.distance = info.distance!! + currentCoordinate.point.distanceTo(nextCoordinate.point)
            info.duration = info.duration!! + duration
        }

        // An extra final step marks the last vertex when it differs from the requested end.
        val lastVertexCoordinate = graphRoute.vertices[graphRoute.vertices.size - 1].coordinate
        if (lastVertexCoordinate != end) {
            stepsInfo.add(MinStepInfo(lastVertexCoordinate))
        }

        // Assign param
        this.start = start
        this.end = end
        pathCoords = graphRoute.vertices.map { it.coordinate }
        this.stepsInfo = stepsInfo

        return this
    }

    /**
     * Fails fast when path, start or end has not been stored. The failure value is one of the
     * shared StepsBuilderError instances.
     */
    internal fun build(): Result<List<Step>> {
        if (pathCoords.isEmpty()) {
            return Result.failure(StepsBuilderError.missingPathCoordinates)
        }
        val start = start ?: return Result.failure(StepsBuilderError.missingStart)
        val end = end ?: return Result.failure(StepsBuilderError.missingEnd)

        if (stepsInfo.isEmpty()) {
            // Rebuilds the step list from the stored coordinates, which also reassigns the fields
            // read below.
            setGraphRoute(GraphRoute.fromCoordinates(start = start, end = end, coordinates = pathCoords))
        }
        val steps = mutableListOf<Step>()
        stepsInfo.forEachIndexed { index, stepInfo ->
            var idCoordsStep = pathCoords.indexOfFirst { it == (stepInfo.coordinate) }
            if (idCoordsStep == -1) {
                return Result.failure(StepsBuilderError.failedToFindStepCoordinateInItineraryCoordinates)
            }

            var distanceToNext = 0.0
            // At the ends of the path the missing neighbour is replaced by start or end, so the
            // first and last steps still get both bearings.
            val coordBefore = if (idCoordsStep == 0) start else pathCoords[idCoordsStep - 1]
            val coordAfter = if (idCoordsStep == pathCoords.size - 1) end else pathCoords[idCoordsStep + 1]
            // The final step measures up to the last path coordinate.
            val nextStepCoordinate =
                if (index == stepsInfo.size - 1) pathCoords[pathCoords.size - 1] else stepsInfo[index + 1].coordinate
            // Sums segment lengths along the path from this step's coordinate to the next step's
            // coordinate, so the distance is recomputed from the path.
            while (pathCoords[idCoordsStep] != nextStepCoordinate) {
                distanceToNext += pathCoords[idCoordsStep].point.distanceTo(pathCoords[++idCoordsStep].point)
            }

            // Bearings
            val bearingToNext = Math.toRadians(coordBefore.bearingTo(stepInfo.coordinate).toDouble())
            val bearingFrom = Math.toRadians(stepInfo.coordinate.bearingTo(coordAfter).toDouble())

            val isLastStep = index == stepsInfo.size - 1

            steps.add(
                Step(
                    name = stepInfo.name,
                    number = index + 1,
                    coordinate = stepInfo.coordinate,
                    angle = MathUtils.diffAngle(bearingToNext, bearingFrom + Math.PI),
                    previousBearing = bearingToNext,
                    nextBearing = bearingFrom,
                    distance = distanceToNext,
                    duration = stepInfo.duration ?: Utils.getDurationFromDistance(distanceToNext).toFloat(),
                    levelChange = stepInfo.levelChange,
                    isFirstStep = index == 0,
                    isLastStep = isLastStep,
                    extras = stepInfo.extras ?: Step.Extras()
                )
            )
        }

        return Result.success(steps)
    }
}
