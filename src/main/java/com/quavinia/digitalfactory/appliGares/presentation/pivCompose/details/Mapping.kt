/*
 * Turns train-detail domain data (short-term info notices, services, composition elements and
 * journey stops) into UI models, text and Compose colors. Info notices take their label, icon,
 * priority and text color from one keyword, their category matched in upper case, and lists of
 * them can then be deduplicated by category or by icon. Journey stops first go through
 * toCollapsePreviousNextJourneyStop, which sets isCollapsed relative to the viewed station, then
 * through toUi, which dims a stop only on departure and asks the TrainStatus helpers for its
 * badge, line color, icon, time and delay. Composition elements become car lists framed by head
 * and end markers, and the code keeps no state of its own.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details

import android.graphics.Color.parseColor
import androidx.compose.ui.graphics.Color
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.tools.ressources.Resources
import com.quavinia.digitalfactory.appliGares.designsystem.theme.*
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.journey.JourneyDelay
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.journey.JourneyStopStatus
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.journey.JourneyStopUi
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.journey.JourneyTime
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.mapping.toHallPlatform
import com.quavinia.digitalfactory.ares.commons.tools.date.*
import com.quavinia.digitalfactory.domain.piv.CompositionServices
import com.quavinia.digitalfactory.domain.piv.ElementServices
import com.quavinia.digitalfactory.domain.piv.InformationStatusServices
import com.quavinia.digitalfactory.domain.piv.JourneyStop
import com.quavinia.digitalfactory.domain.piv.Service
import com.quavinia.digitalfactory.domain.piv.TrainShortTermsInfo
import com.quavinia.digitalfactory.domain.piv.TrainStatus
import java.util.Locale

/**
 * Trimmed material categories for which toCar returns an empty list, so such elements show no cars
 * and no head or end markers.
 */
const val CATEGORY_MATERIEL_BB = "BB"
const val CATEGORY_MATERIEL_Z = "-Z"
/**
 * generateTrainLengthStatus matches these exactly and case-sensitively, so "court" or "LONG" fall
 * through to the empty string.
 */
const val SHORT = "Court"
const val LONG = "Long"
const val CATEGORY_MATERIEL_FFW = "FFW"

/**
 * The category is lowercased, its first letter titlecased, then made plural: "RETARD" gives
 * "Retards" while "TRAVAUX" stays "Travaux". Icon, priority and color reuse the raw category, and
 * the day and hour of endDate, which may be null, are both passed to the localized date format.
 */
fun TrainShortTermsInfo.toTrainShortTermsInfoUi(resources: Resources): TrainShortTermsInfoUi {
    return TrainShortTermsInfoUi(
        category = category.lowercase(Locale.getDefault()).replaceFirstChar { it.titlecase() }.toPlural(),
        description = description,
        drawable = category.toIcon(),
        priority = category.toPriority(),
        textColor = category.toTextColor(resources),
        date = String.format(
            resources.getString(R.string.piv_infos_conj_train_date),
            endDate.toDateTime()?.toDay(),
            endDate.toDateTime()?.toHours()
        )
    )
}

/**
 * Any value other than the two constants, including an empty one, gives an empty string.
 */
fun generateTrainLengthStatus(context: Resources, trainLength: String): String {
    return when (trainLength) {
        SHORT -> context.getString(R.string.short_train_text)
        LONG -> context.getString(R.string.long_train_text)
        else -> ""
    }
}

/**
 * HashSet.add returns false for a category already seen, so only the first item of each category
 * is kept, in the original order.
 */
fun List<TrainShortTermsInfoUi>.distinctCategory(): List<TrainShortTermsInfoUi> {
    val set = HashSet<String>()
    val distinctList = arrayListOf<TrainShortTermsInfoUi>()

    for (item in this) {
        if (set.add(item.category)) {
            distinctList.add(item)
        }
    }
    return distinctList
}

/**
 * Same first-wins filtering keyed on the drawable id; INFORMATION and unknown categories share
 * ic_information, so they collapse into one entry.
 */
fun List<TrainShortTermsInfoUi>.distinctCategoryIcon(): List<TrainShortTermsInfoUi> {
    val set = HashSet<Int>()
    val distinctList = arrayListOf<TrainShortTermsInfoUi>()

    for (item in this) {
        if (set.add(item.drawable)) {
            distinctList.add(item)
        }
    }
    return distinctList
}

/**
 * The color of the text depending on the type of info
 */
fun String.toTextColor(resources: Resources): Int {
    // Only PERTURBATION and TRAVAUX get their own colors; every other category, known or not, is
    // blackCarbon.
    return when (this.uppercase(Locale.getDefault())) {
        "PERTURBATION" -> resources.getColor(R.color.info_conj_perturbation_color)
        "TRAVAUX" -> resources.getColor(R.color.info_conj_jobs_color)
        "RETARD" -> resources.getColor(R.color.blackCarbon)
        "INFORMATION" -> resources.getColor(R.color.blackCarbon)
        else -> resources.getColor(R.color.blackCarbon)
    }
}

/**
 * List of information items are sorted according to their settings.
 */
fun String.toPriority(): Int {
    // Lower numbers sort first; any unrecognised category gets 5 and so comes after the four known
    // ones.
    return when (this.uppercase(Locale.getDefault())) {
        "PERTURBATION" -> 1
        "TRAVAUX" -> 2
        "RETARD" -> 3
        "INFORMATION" -> 4
        else -> 5
    }
}

/**
 * The icon depending on the type of info
 */
fun String.toIcon(): Int {
    // Unknown categories fall back to the information icon.
    return when (this.uppercase(Locale.getDefault())) {
        "PERTURBATION" -> R.drawable.ic_disturbance
        "TRAVAUX" -> R.drawable.ic_work
        "RETARD" -> R.drawable.ic_retard
        "INFORMATION" -> R.drawable.ic_information
        else -> R.drawable.ic_information
    }
}

/**
 * For replace Perturbance by Perturbances
 */
fun String.toPlural(): String {
    // Needs a non-empty string, since last() throws on empty input. The x test ignores case, so
    // "Travaux" is kept as is and "Perturbation" becomes "Perturbations".
    return if (!this.last().equals('x', true)) {
        "${this}s"
    } else {
        this
    }
}

/**
 * To convert [Service] to [ServiceUi]
 */
fun Service.toServiceUi(): ServiceUi =
    ServiceUi(url = url, title = title)


/**
 * Maps each element whose head and end car numbers differ to a [CompositionUi]
 */
fun CompositionServices.toCars(): List<CompositionUi> {
    // One CompositionUi per element whose head and end car numbers differ; elements with equal
    // numbers add nothing.
    val cars = mutableListOf<CompositionUi>()
    for (element in this.elements) {
        if (element.numberCarHead != element.numberCarEnd) {
            cars.add(CompositionUi(list = element.toCar()))
        }
    }
    return cars
}

/**
 * To map all cars
 */
private fun ElementServices.toCar(): List<CarUi> {
    val cars = mutableListOf<CarUi>()
    val carsUi = mutableListOf<CarUi>()
    // Taking min and max lets the ascending range below work whichever way the element is
    // numbered.
    val minCarNumber = minOf(this.numberCarHead, this.numberCarEnd)
    val maxCarNumber = maxOf(this.numberCarHead, this.numberCarEnd)
    if (maxCarNumber == minCarNumber) {
        return carsUi
    }
    val categoryMateriel = this.categoryMateriel.trim()
    // The category is trimmed before comparing, so " BB " also matches.
    if (CATEGORY_MATERIEL_BB == categoryMateriel || CATEGORY_MATERIEL_Z == categoryMateriel || CATEGORY_MATERIEL_FFW == categoryMateriel) {
        return carsUi
    }
    // Only codeNature 1 produces numbered cars; for other natures carsUi stays empty, yet the head
    // and end markers are still added below.
    if (this.codeNature == 1 && minCarNumber <= maxCarNumber) {
        for (i in minCarNumber..maxCarNumber) {
            carsUi.add(CarNumberUi(number = i.toString()))
        }
    }
    // Set head car and last car
    if (this.numberCarHead > this.numberCarEnd) {
        cars.addAll(carsUi.reversed())
    } else {
        cars.addAll(carsUi)
    }

    // The head marker (boolean true) always goes first and the end marker (boolean false) last.
    cars.add(0, HeadCarUi(boolean = true))
    cars.add(EndCarUi(boolean = false))
    return cars
}

/**
 * Marks stops before the viewed station as collapsed on departure, or stops after it on arrival;
 * the station itself is never collapsed.
 */
fun List<JourneyStop>.toCollapsePreviousNextJourneyStop(
    stationUic: String,
    isDeparture: Boolean
): List<JourneyStop> {
    return try {
        val activeStation = firstOrNull { it.uic == stationUic }
        val indexOfActiveStation = activeStation?.let { indexOf(it) } ?: 0
        // With no stop matching stationUic the list comes back unchanged, keeping whatever
        // isCollapsed values it already had.
        activeStation ?: return this
        // Example: viewed station at index 2 of 5. On departure, indexes 0 and 1 collapse; on
        // arrival, indexes 3 and 4 collapse.
        mapIndexed { index: Int, journeyStop: JourneyStop ->
            journeyStop.copy(
                isCollapsed = if (isDeparture) {
                    index < indexOfActiveStation
                } else {
                    index > indexOfActiveStation
                }
            )
        }
    } catch (e: Throwable) {
        // Any error while mapping yields the original list rather than failing the screen.
        this
    }
}

/**
 * Collapsing only changes colors and icons when isDeparture is true; the raw isCollapsed flag is
 * still stored on the UI model.
 */
fun JourneyStop.toUi(
    lineColor: String,
    resources: Resources,
    isDeparture: Boolean
): JourneyStopUi = JourneyStopUi(
    stationName = stationName,
    stationUic = uic,
    stationNameTextColor = if (isCollapsed && isDeparture) carbon_500 else blackCarbon,
    timeUi = this.informationStatus.toJourneyTime(
        scheduledTime = this.scheduledTime,
        isCollapsed = this.isCollapsed && isDeparture,
        isNewDestination = this.isNewDestination
    ),
    delayUi = this.informationStatus.toJourneyDelay(isCollapsed = this.isCollapsed && isDeparture),
    stopStatus = this.informationStatus.trainStatus.getStopStatus(
        isNewDestination = isNewDestination,
        isNewOrigin = isNewOrigin,
        resources = resources,
        downtime = this.downtime,
        statusModification = statusModification,
        isCollapsed = isCollapsed && isDeparture
    ),
    isCollapsed = isCollapsed,
    platform = toHallPlatform(this.platform, resources),
    backgroundLineColor = this.informationStatus.trainStatus.getBackgroundLineColor(
        lineColor = lineColor,
        isCollapsed = isCollapsed && isDeparture,
        isNewOrigin = isNewOrigin,
        isNewDestination = isNewDestination
    ),
    stopIconRes = this.informationStatus.trainStatus.getStopIcon(
        isCollapsed = isCollapsed && isDeparture,
        statusModification = statusModification,
        isNewDestination = isNewDestination,
        isNewOrigin = isNewOrigin
    ),
    isNewOrigin = isNewOrigin,
    isNewDestination = isNewDestination
)

/**
 * Precedence is new destination, then new origin, then train status. Downtime is carried over in
 * every case except the suppression statuses, where it is forced to 0.
 */
fun TrainStatus.getStopStatus(
    isNewDestination: Boolean,
    isNewOrigin: Boolean,
    resources: Resources,
    downtime: Int,
    statusModification: String,
    isCollapsed: Boolean
): JourneyStopStatus {
    val journeyStopStatus = JourneyStopStatus.initialValue.copy(downtime = downtime)
    return if (isNewDestination) {
        journeyStopStatus.copy(
            text = resources.getString(R.string.journey_exceptional_terminus),
            textColor = if (isCollapsed) carbon_500 else blue_600,
            backgroundColor = if (isCollapsed) carbon_050 else blue_050,
            borderColor = if (isCollapsed) carbon_100 else blue_200
        )
    } else if (isNewOrigin) {
        journeyStopStatus.copy(
            text = resources.getString(R.string.journey_new_departure),
            textColor = if (isCollapsed) carbon_500 else blue_600,
            backgroundColor = if (isCollapsed) carbon_050 else blue_050,
            borderColor = if (isCollapsed) carbon_100 else blue_200
        )
    } else {
        when (this) {
            //ONTIME => origine / passage en gare / destination
            //RETARD => origine / passage en gare / destination
            TrainStatus.ONTIME, TrainStatus.RETARD -> {
                // An on-time or late stop whose statusModification marks it as added or created
                // still gets the extra-stop badge; otherwise it has no text.
                if (statusModification in listOf(
                        "MODIFICATION_DESSERTE_AJOUTEE",
                        "CREATION",
                        "CREATION_DETOURNEMENT"
                    )
                ) {
                    journeyStopStatus.copy(
                        text = resources.getString(R.string.journey_extra_stop),
                        textColor = if (isCollapsed) carbon_500 else blue_600,
                        downtime = downtime,
                        backgroundColor = if (isCollapsed) carbon_050 else blue_050,
                        borderColor = if (isCollapsed) carbon_100 else blue_200
                    )
                } else {
                    journeyStopStatus.copy(downtime = downtime)
                }
            }
            //JourneyStop non desservi
            TrainStatus.SUPPRESSION,
            TrainStatus.SUPPRESSION_TOTALE,
            TrainStatus.SUPPRESSION_DETOURNEMENT,
            TrainStatus.SUPPRESSION_DETOURNEMENT_ARRIVAL,
            TrainStatus.SUPPRESSION_DETOURNEMENT_DEPARTURE,
            TrainStatus.SUPPRESSION_PARTIELLE -> {
                journeyStopStatus.copy(
                    text = resources.getString(R.string.piv_stop_cancelled),
                    textColor = if (isCollapsed) carbon_500 else carnation_600,
                    downtime = 0,
                    backgroundColor = if (isCollapsed) carbon_050 else carnation_050,
                    borderColor = if (isCollapsed) carbon_100 else carnation_100
                )
            }
            //JourneyStop supplémentaire inséré
            TrainStatus.MODIFICATION_DESSERTE_AJOUTEE,
            TrainStatus.CREATION,
            TrainStatus.CREATION_DETOURNEMENT -> {
                journeyStopStatus.copy(
                    text = resources.getString(R.string.journey_extra_stop),
                    textColor = if (isCollapsed) carbon_500 else blue_600,
                    backgroundColor = if (isCollapsed) carbon_050 else blue_050,
                    borderColor = if (isCollapsed) carbon_100 else blue_200
                )
            }
            else -> journeyStopStatus.copy(downtime = downtime)
        }
    }
}

/**
 * Collapsed stops are always carbon_300. A new destination uses the line color even if the stop is
 * suppressed, and Android parseColor throws on a non-blank string it cannot parse.
 */
fun TrainStatus.getBackgroundLineColor(
    lineColor: String,
    isCollapsed: Boolean,
    isNewOrigin: Boolean,
    isNewDestination: Boolean
): Color {
    return when {
        isCollapsed -> carbon_300
        isNewDestination -> {
            if (lineColor.isNotBlank())
                Color(parseColor(lineColor))
            else
                blackCarbon
        }
        else -> when (this) {
            TrainStatus.SUPPRESSION,
            TrainStatus.SUPPRESSION_TOTALE,
            TrainStatus.SUPPRESSION_DETOURNEMENT,
            TrainStatus.SUPPRESSION_DETOURNEMENT_ARRIVAL,
            TrainStatus.SUPPRESSION_DETOURNEMENT_DEPARTURE,
            TrainStatus.SUPPRESSION_PARTIELLE -> carnation_200

            else -> {
                if (lineColor.isNotBlank())
                    Color(parseColor(lineColor))
                else
                    blackCarbon
            }
        }
    }
}

/**
 * For a new destination, only on-time or late stops flagged as added get the extra-stop icon;
 * every other status, suppressions included, gets the plain stop point.
 */
fun TrainStatus.getStopIcon(
    isCollapsed: Boolean,
    statusModification: String,
    isNewDestination: Boolean,
    isNewOrigin: Boolean
) =
    if (isNewDestination)
        when (this) {
            //JourneyStop supplémentaire inséré
            TrainStatus.ONTIME, TrainStatus.RETARD -> {
                if (statusModification in listOf(
                        "MODIFICATION_DESSERTE_AJOUTEE",
                        "CREATION",
                        "CREATION_DETOURNEMENT"
                    )
                ) {
                    if (isCollapsed) R.drawable.icon_journey_supp_collapsed else R.drawable.icon_journey_supp
                } else {
                    R.drawable.stop_point
                }
            }

            else -> R.drawable.stop_point
        }
    else
        when (this) {
            //JourneyStop normal
            TrainStatus.ONTIME, TrainStatus.RETARD -> {
                if (statusModification in listOf(
                        "MODIFICATION_DESSERTE_AJOUTEE",
                        "CREATION",
                        "CREATION_DETOURNEMENT"
                    )
                ) {
                    // The collapsed variant of the extra-stop icon is used only here, where the
                    // addition comes from statusModification.
                    if (isCollapsed) R.drawable.icon_journey_supp_collapsed else R.drawable.icon_journey_supp
                } else {
                    R.drawable.stop_point
                }
            }
            //JourneyStop non desservi
            TrainStatus.SUPPRESSION,
            TrainStatus.SUPPRESSION_TOTALE,
            TrainStatus.SUPPRESSION_DETOURNEMENT,
            TrainStatus.SUPPRESSION_DETOURNEMENT_ARRIVAL,
            TrainStatus.SUPPRESSION_DETOURNEMENT_DEPARTURE,
            TrainStatus.SUPPRESSION_PARTIELLE ->
                if (isCollapsed) R.drawable.deleted_stop_point_collapsed else R.drawable.deleted_stop_point
            //JourneyStop supplémentaire inséré
            TrainStatus.MODIFICATION_DESSERTE_AJOUTEE,
            TrainStatus.CREATION,
            TrainStatus.CREATION_DETOURNEMENT -> {
                // Stops whose own status is a creation always get the normal extra-stop icon,
                // collapsed or not.
                R.drawable.icon_journey_supp
            }
            //JourneyStop normal
            else -> R.drawable.stop_point
        }

/**
 * An empty scheduledTime gives an empty time; otherwise it is parsed to a timestamp and shown as
 * hours. Colors come from the two TrainStatus helpers below.
 */
fun InformationStatusServices.toJourneyTime(
    scheduledTime: String,
    isCollapsed: Boolean,
    isNewDestination: Boolean
) = JourneyTime(
    time = if (scheduledTime.isEmpty()) "" else scheduledTime.toTimeStamp().toLocalDateTime()
        .toHours(),
    textColor = trainStatus.getTimeTextColor(isCollapsed, isNewDestination),
    backgroundColor = trainStatus.getTimeBackgroundColor(isCollapsed, isNewDestination),
)

/**
 * Collapsed stops show the delay in neutral carbon colors instead of orange.
 */
fun InformationStatusServices.toJourneyDelay(isCollapsed: Boolean) = JourneyDelay(
    delay = delay.toDelayText(),
    textColor = if (isCollapsed) blackCarbon else orange_600,
    backgroundColor = if (isCollapsed) carbon_050 else orange_100,
)

/**
 * Only a suppressed stop that is neither collapsed nor a new destination gets a colored time
 * background; all others are transparent.
 */
fun TrainStatus.getTimeBackgroundColor(isCollapsed: Boolean, isNewDestination: Boolean) = when {
    isCollapsed -> Color.Transparent
    isNewDestination -> Color.Transparent
    else ->
        when (this) {
            TrainStatus.SUPPRESSION,
            TrainStatus.SUPPRESSION_TOTALE,
            TrainStatus.SUPPRESSION_DETOURNEMENT,
            TrainStatus.SUPPRESSION_DETOURNEMENT_ARRIVAL,
            TrainStatus.SUPPRESSION_DETOURNEMENT_DEPARTURE,
            TrainStatus.SUPPRESSION_PARTIELLE -> carnation_050

            else -> Color.Transparent
        }
}

/**
 * Precedence: collapsed gives carbon_500, then new destination gives blackCarbon, then
 * suppressions give carnation_600.
 */
fun TrainStatus.getTimeTextColor(isCollapsed: Boolean, isNewDestination: Boolean) =
    when {
        isCollapsed -> carbon_500
        isNewDestination -> blackCarbon
        else ->
            when (this) {
                TrainStatus.SUPPRESSION,
                TrainStatus.SUPPRESSION_TOTALE,
                TrainStatus.SUPPRESSION_DETOURNEMENT,
                TrainStatus.SUPPRESSION_DETOURNEMENT_ARRIVAL,
                TrainStatus.SUPPRESSION_DETOURNEMENT_DEPARTURE,
                TrainStatus.SUPPRESSION_PARTIELLE -> carnation_600

                else -> blackCarbon
            }
    }


/**
 * Minutes to a label: 0 gives "", 5 gives "+5 min", 60 gives "+1h00", 75 gives "+1h15" in the
 * default locale.
 */
fun Int.toDelayText(): String = when {
    this == 0 -> ""
    this > 59 -> String.format(Locale.getDefault(), "+%dh%02d", this / 60, this % 60)
    else -> String.format(Locale.getDefault(), "+%d min", this)
}

/**
 * The fraction is dropped first, then any leftover seconds round up: 125.7 becomes 125, then 3
 * minutes, while 120.5 becomes 120, then 2.
 */
fun Float.secondsToRoundedUpMinutes(): Int {
    val seconds = this.toInt()
    val hasRemaining = seconds % 60 != 0
    return if (hasRemaining) (seconds / 60) + 1 else seconds / 60
}
