/*
 * Turns a routing itinerary into the UI models for a point-of-interest navigation preview and for
 * active navigation, along with the text helpers both use. Each builder collects the floor levels
 * the route crosses and removes the user's current level. Each also formats duration, distance and
 * arrival time from the itinerary's seconds and metres. Their step lists come from
 * generateStepsList, which flattens every leg's steps, wraps them between a start item and an end
 * item, and tracks the user's level as level changes add up. Each direction item takes its icon
 * from the step's level-change type, or else from its turn direction.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation

import android.content.Context
import androidx.compose.ui.graphics.Color
import com.garviro.sdk.core.model.entities.Coordinate
import com.garviro.sdk.core.model.entities.Incline
import com.garviro.sdk.core.model.entities.Itinerary
import com.garviro.sdk.core.model.entities.Leg
import com.garviro.sdk.core.model.entities.LevelChangeType
import com.garviro.sdk.core.model.entities.Step
import com.garviro.sdk.core.navigation.instructions.Direction
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.designsystem.theme.backgroundFirstItem
import com.quavinia.digitalfactory.appliGares.designsystem.theme.backgroundSelectedItem
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.navigationSteps.CurrentStep
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.navigationSteps.NavigationDetailUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.navigationSteps.StepsUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.navigationSteps.StepsUiDirections
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.navigationSteps.StepsUiEnd
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.navigationSteps.StepsUiStart
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.preview.PreviewNavDetailUi
import java.text.SimpleDateFormat
import java.time.LocalTime
import java.util.Locale
import kotlin.math.roundToInt
import kotlin.time.DurationUnit
import kotlin.time.toDuration

fun Itinerary.toPreviewNavDetailUi(
    poiName: String,
    currentLevel: Float,
    isElevatorOnly: Boolean = false,
    previousFloorListSize : Int,
    context: Context
): PreviewNavDetailUi {
    // Levels are read from every coordinate of every leg, and distinct() below keeps one entry for
    // each level.
    val coord = arrayListOf<Coordinate>()
    legs.forEach { leg ->
        coord.addAll(
            leg.coordinates
        )
    }

    val levels = arrayListOf<Float>()
    coord.forEach { coordinate ->
        levels.addAll(coordinate.levels)
    }

    val levelList = levels.distinct()
    // For example, coordinates on levels 0, 0, -1 and 1 with currentLevel 0 give levelList [0, -1,
    // 1] and floorList [-1, 1].
    val floorList = levelList.filter { it != currentLevel }

    // For an elevator-only route, the floor count comes from the caller's earlier value instead of
    // this itinerary's levels, so isMultiFloor can be true while floorList is empty.
    val floorListSize =  if(!isElevatorOnly) floorList.size else previousFloorListSize

    // The steps receive the current level truncated to Int, so a level of 1.5 starts at 1.
    return PreviewNavDetailUi(
        poiName = poiName,
        duration = duration.normalizeTime(context),
        currentLevel = currentLevel,
        levels = floorList,
        distance = distance.toDistanceTextMeter(),
        distanceAccess = distance.toDistanceTextMeterAccess(context),
        isElevatorOnly = isElevatorOnly,
        isMultiFloor = floorListSize >= 1,
        arrivalTime = duration.toArrivalTime(),
        steps = legs.generateStepsList(context,poiName,currentLevel.toInt())
    )
}

fun Itinerary.toNavigationDetailUi(
    poiName: String,
    currentLevel: Float,
    currentStep: CurrentStep? = null,
    context: Context
): NavigationDetailUi {

    val coord = arrayListOf<Float>()
    // Unlike the preview builder, levels come from legsCoordinates rather than from each leg's
    // coordinates, and there is no elevator-only override.
    legsCoordinates.forEach { leg ->
        coord.addAll(leg.levels)
    }

    val levelList = coord.distinct()
    val floorList = levelList.filter { it != currentLevel }

    return NavigationDetailUi(
        poiName = poiName,
        duration = duration.normalizeTime(context),
        currentLevel = currentLevel,
        levels = floorList,
        distance = distance.toDistanceTextMeter(),
        distanceAccess = distance.toDistanceTextMeterAccess(context),
        arrivalTime = duration.toArrivalTime(),
        steps = legs.generateStepsList(context,poiName,currentLevel.toInt()),
        currentStep = currentStep
    )
}

fun Double?.toDistanceTextMeter(): String {
    // Null becomes 0, and roundToInt rounds halves up, so 12.5 gives "13 m".
    val distance = if (this == null) 0 else this.roundToInt()
    return "$distance m"
}

fun Float.toArrivalTime(): String {
    val hourFormatter = SimpleDateFormat("HH:mm", Locale.FRANCE)
    // LocalTime.toString starts with hours and minutes; parse reads only that leading "HH:mm" and
    // format prints it back. The float seconds are truncated by toLong, and LocalTime wraps at
    // midnight, so 23:50 plus 900 s gives "00:05".
    return hourFormatter.format(hourFormatter.parse(LocalTime.now().plusSeconds(this.toLong()).toString()))
}

fun Double?.toDistanceTextMeterAccess(context : Context): String {
    val distance = if (this == null) 0 else this.roundToInt()
    // The distance is rounded the same way as in toDistanceTextMeter and then inserted into the
    // navigation_info_distance resource string.
    return context.getString(R.string.navigation_info_distance,distance.toString())
}

fun String.normalizeDuration(context : Context): String {
    return context.getString(R.string.navigation_info_duration,this)
}

fun Float.normalizeTime(context : Context): String {
    // The value is rounded to whole seconds and split into days, hours and minutes, and leftover
    // seconds are dropped. So 150 s shows 2 minutes, and 3725 s gives "1 h" followed by the
    // duration text for 2.
    return roundToInt().toDuration(DurationUnit.SECONDS).toComponents { days, hours, min, _, _ ->
        val dayToDisplay = if (days < 1) "" else "$days j"
        val hourToDisplay = if (hours < 1) "" else "$hours h"
        // A zero minute component is shown as 1 when there are no days or hours, so 30 s is shown as one minute.
        val minuteToDisplay = if (min < 1 && days < 1 && hours < 1) "1".normalizeDuration(context = context) else min.toString().normalizeDuration(context = context)

        "$dayToDisplay$hourToDisplay$minuteToDisplay"
    }
}

fun List<Leg>.generateStepsList(context: Context, destinationName : String, currentLevel: Int): List<StepsUi> {
    // level is the running user level. Every step's level change updates it, including the first
    // step that is later dropped, and its final value goes on the end item.
    var level = currentLevel
    // Each step after the first takes the distance of the previous step, and the first generated step is dropped.
    val startFormattedSteps = StepsUiStart(image = R.drawable.position_steps_nav, imageBackground = backgroundFirstItem, distanceText = context.getString(R.string.first_step_label), directionText = context.getString(R.string.user_level_label) + " " + level.toString())
    val listFormattedSteps = mutableListOf<StepsUi>(startFormattedSteps)
    val steps = flatMap{ leg -> leg.steps }
    listFormattedSteps.addAll(steps.mapIndexed { index, step ->
        val modifiedStep = if (index != 0) {
            step.copy(
                distance = steps[index - 1].distance // Modifier la distance ici
            )
        } else {
            step
        }
        // levelUp stays null for steps without a level change, so only level-changing items carry
        // a level.
        var levelUp: Int? = null
        modifiedStep.levelChange?.let { levelChange ->
            level += levelChange.difference.toInt()
            levelUp = level
        }
        modifiedStep.generateStepsUi(context, levelUp)
    }.drop(1))

    val endFormattedSteps = StepsUiEnd(image = R.drawable.arrival_flag_nav, imageBackground = backgroundSelectedItem, distanceText = context.getString(R.string.final_step_label), directionText = destinationName, levelChange = level)

    listFormattedSteps.add(endFormattedSteps)
    return listFormattedSteps
}

private fun Step.generateStepsUi(context: Context, userLevel: Int?): StepsUiDirections {
    // The instruction text and turn direction come from getNavigationInstructions. The arrow icon
    // is replaced below when the step changes level.
    val instructions = getNavigationInstructions(context)
    var icon = instructions.direction.generateDirectionDrawable()
    val description = instructions.instructions

    levelChange?.let {
        // Any incline other than UP selects the down icon.
        val isStairUp = it.direction == Incline.UP
        // Level-change types not listed here keep the direction arrow.
        when (it.type) {
            LevelChangeType.Elevator -> icon = R.drawable.elevator_nav
            LevelChangeType.Escalator -> icon = if (isStairUp) R.drawable.escalator_up_nav else R.drawable.escalator_down_nav
            // Moving walkways reuse the escalator icons.
            LevelChangeType.MovingWalkway -> icon = if (isStairUp) R.drawable.escalator_up_nav else R.drawable.escalator_down_nav
            LevelChangeType.Stairs -> icon = if (isStairUp) R.drawable.stairs_up_nav else R.drawable.stairs_down_nav
            LevelChangeType.InclinePlane -> icon = if (isStairUp) R.drawable.rampe_up else R.drawable.rampe_down
            else -> {
            }
        }
    }

    // The distance text joins the distance_prefix resource, a space and the rounded metres, for
    // example the prefix followed by "20 m".
    return StepsUiDirections(
        image = icon,
        imageBackground = Color.White,
        distanceText = context.getString(R.string.distance_prefix) + " " + distance.toDistanceTextMeter(),
        directionText = description,
        levelChange = userLevel
    )
}

private fun Direction.generateDirectionDrawable(): Int {
    return when (this) {
        is Direction.Left -> when (angle) {
            Direction.Angle.NORMAL -> R.drawable.arrow_left_normal
            Direction.Angle.SLIGHT -> R.drawable.arrow_left_slight
            // Sharp turns use the same drawable as normal turns; only slight turns have their own
            // icon.
            Direction.Angle.SHARP -> R.drawable.arrow_left_normal
        }
        is Direction.Right -> when (angle) {
            Direction.Angle.NORMAL -> R.drawable.arrow_right_normal
            Direction.Angle.SLIGHT -> R.drawable.arrow_right_slight
            Direction.Angle.SHARP -> R.drawable.arrow_right_normal
        }
        Direction.Straight -> R.drawable.arrow_straight
    }
}
