/*
 * Turns domain PivServices records into PivUi rows for a departure or arrival board, then
 * assembles those rows into adapter items grouped by transport category and by day, along with
 * filter chips. toPivUiDeparture and toPivUiArrival read each record's status, sub status, traffic
 * stations, delay and platform, and pass them through the small extension helpers further down,
 * which pick strings, colors and drawables from the Resources wrapper. generateMixedAdapter takes
 * the finished PivUi list and splits it into six category lists. It builds one FilterItemUI per
 * non-empty category, then returns either a flat date-grouped list or category sections with
 * previews and see-more items, depending on the bot flag and the requested trainType. The helpers
 * keep no state, so rows must simply be mapped before they are grouped.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains

import android.graphics.drawable.Drawable

import com.quavinia.digitalfactory.ares.commons.tools.isToday
import com.quavinia.digitalfactory.ares.commons.tools.toApiDay
import com.quavinia.digitalfactory.ares.commons.tools.toDay
import com.quavinia.digitalfactory.ares.commons.tools.toDayFormatter
import com.quavinia.digitalfactory.ares.commons.tools.toDayMonth
import com.quavinia.digitalfactory.ares.commons.tools.toDayName
import com.quavinia.digitalfactory.ares.commons.tools.toDayNumber
import com.quavinia.digitalfactory.ares.commons.tools.toHours
import com.quavinia.digitalfactory.ares.commons.tools.toLocalDate
import com.quavinia.digitalfactory.ares.commons.tools.toLocalDateTime
import com.quavinia.digitalfactory.ares.commons.tools.toTimeStamp
import com.quavinia.digitalfactory.ares.domain.piv.PivServices
import com.quavinia.digitalfactory.ares.domain.piv.TrainShortTermsInfo
import com.quavinia.digitalfactory.ares.domain.piv.TrainStatus
import com.quavinia.digitalfactory.ares.domain.piv.TrainSubStatus
import com.quavinia.digitalfactory.ares.domain.piv.TrainSubStatus.CREATION
import com.quavinia.digitalfactory.ares.domain.piv.TrainSubStatus.CREATION_DETOURNEMENT
import com.quavinia.digitalfactory.ares.domain.piv.TrainSubStatus.MODIFICATION_DESSERTE_AJOUTEE
import com.quavinia.digitalfactory.ares.domain.piv.TrainSubStatus.MODIFICATION_DESSERTE_SUPPRIMEE
import com.quavinia.digitalfactory.ares.domain.piv.TrainSubStatus.MODIFICATION_DETOURNEMENT
import com.quavinia.digitalfactory.ares.domain.piv.TrainSubStatus.MODIFICATION_LIMITATION
import com.quavinia.digitalfactory.ares.domain.piv.TrainSubStatus.MODIFICATION_PROLONGATION
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.toFormattedTrainNumber
import com.quavinia.digitalfactory.ares.presentation.common.tools.ressources.Resources
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.MixedListAdapter

import java.util.Locale

/**
 * Builds a departure row from the destination side of the traffic data (destination and
 * oldDestination). Time and date both come from scheduledTime, and the date string later serves as
 * the grouping key in generateListByDate. Only this mapper computes isAlertState and the
 * third-station flag; toPivUiArrival passes false for both.
 */
fun PivServices.toPivUiDeparture(androidResources: Resources, layoutId: Int = R.layout.item_piv): PivUi {
    val time = scheduledTime.toTimeStamp().toLocalDateTime().toHours()
    val date = scheduledTime.toTimeStamp().toLocalDateTime().toApiDay()
    // Main station text. With status SUPPRESSION_DETOURNEMENT and an old origin it is the origin
    // inside the exceptional-departure text. Otherwise it is the destination, suffixed with the
    // exceptional-arrival text when an old destination exists and the sub status is not
    // MODIFICATION_PROLONGATION.
    val oldDestination = informationStatus.trainSubStatus.exceptionOldGareDepart(
        androidResources,
        informationStatus.trainStatus, traffic.destination,
        traffic.oldDestination,
        traffic.origin,
        traffic.oldOrigin
    )
    // Status-line station: the old destination, or the current destination when the status is
    // SUPPRESSION_DETOURNEMENT with an old origin but an empty old destination.
    val oldStationForStatus = traffic.oldDestination.toOldStationDepart(
        traffic.oldOrigin,
        informationStatus.trainStatus, traffic.destination
    )
    // This field gets the piv_exceptional_arrival suffix for every status; the conditional form of
    // the station text is held in oldDestination above.
    val destination = traffic.destination + androidResources.getString(R.string.piv_exceptional_arrival)
    val number = trainNumber.toFormattedTrainNumber()
    val timeColor = androidResources.getColor(R.color.piv_time_departure)
    // toResString does not read the station argument; the text depends only on statusModification,
    // the sub status, the status and trainMode.
    val status =
        informationStatus.trainStatus.toResString(
            androidResources,
            informationStatus.trainSubStatus,
            trainMode,
            traffic.destination,
            statusModification
        )
    // Delay text from the minute count, e.g. 75 becomes " + 1 h 15 " and 45 becomes " + 45 min ".
    val delay = informationStatus.delay.toText()
    // The chip background switches to the second-state drawable once the delay exceeds 59, so 59
    // and 60 give different backgrounds.
    val backgroundChip = informationStatus.delay.toDrawable(androidResources)

    // Creation values in statusModification win first, giving charcoalGrey. Next, a non-empty old
    // destination gives the modified color unless the sub status is prolongation. Sub statuses
    // RETARD and UNKNOWN then take the information event level, and every other case takes the
    // traffic event level.
    val eventColor =
        informationStatus.trainSubStatus.toEventColor(
            androidResources,
            traffic.eventLevel,
            informationStatus.eventLevel,
            statusModification,
            traffic.oldDestination
        )
    // A SUPPRESSION_DETOURNEMENT status shows the alert icon even when the sub status is
    // prolongation or detour, because toDrawableDepart tests the status first.
    val imageDirection =
        informationStatus.trainSubStatus.toDrawableDepart(androidResources, informationStatus.trainStatus)
    val trackNumber = platform.track
    val trackState = platform.trackGroupTitle
    // trackGroupValue picks both the hall background and the text color drawn on it; unrecognised
    // values fall back to piv_bg_voie and charcoalGrey.
    val backgroundTrackGroup = platform.trackGroupValue.toDrawable(androidResources)
    val colorTextOnHall = platform.trackGroupValue.toColorTextOnHall(androidResources)
    // Strike-through applies only to limitation or detour sub statuses that have a non-empty old
    // destination.
    val isStrike = informationStatus.trainSubStatus.toIsStrikeText(traffic.oldDestination)
    // The track block counts as filled only when the track is active and the title, value and
    // track number are all non-empty; one blank field makes it false.
    val trackFilled = platform.isTrackActive && platform.trackGroupTitle.isNotEmpty() &&
        platform.trackGroupValue.isNotEmpty() && platform.track.isNotEmpty()
    val isAlertState = informationStatus.trainStatus.isAlertState()
    // True only for SUPPRESSION_DETOURNEMENT when all four of destination, old destination, origin
    // and old origin are non-empty.
    val isThirdStationDepart =
        informationStatus.trainStatus.checkIsThirdStation(
            traffic.destination,
            traffic.oldDestination,
            traffic.origin,
            traffic.oldOrigin
        )

    // Both status checks resolve to the TrainStatus overload of isVisible, so they are plain
    // equality tests. The first flag also needs a positive delay, so a RETARD train with delay 0
    // gives false.
    val visibilityDepart = PivVisibility(
        informationStatus.trainStatus.isVisible(TrainStatus.RETARD) && informationStatus.delay > 0,
        informationStatus.trainStatus.isVisible(TrainStatus.DELETED),
        informationStatus.trainStatus.alternateDepart(
            traffic.oldDestination,
            traffic.oldOrigin
        )
    )

    val cancelledTrain = informationStatus.trainStatus.isTrainCancelled()
    val cancelledStation = informationStatus.trainStatus.isStationCancelled()
    // True only when the status is DELETED and trainMode equals "CAR", ignoring case.
    val cancelledBus = (informationStatus.trainStatus to trainMode).isBusCancelled()

    // Each short-term notice becomes a UI item whose date text is built from its start day and
    // hour.
    val shortTermsInfo = trainShortTermsInfo.map { it.toTrainShortTermsInfoUi(androidResources) }

    val imageTypeTrain = trainLine.toImageLine()
    val image = trainType.toImageMode()
    // A non-empty mission code replaces both the displayed train number and the line label; the
    // positional number argument keeps the formatted train number either way.
    val hasMissionCode = missionCode.isNotEmpty()
    val trainNumberDepart = if (hasMissionCode) missionCode else trainNumber.toFormattedTrainNumber()
    val trainLineOrMission = if (hasMissionCode) missionCode else trainLine

    // Positional arguments must follow PivUi's constructor order; the named arguments from isGl
    // onwards may appear in any order.
    return PivUi(
        layoutId, time, date, timeColor, oldDestination, uic, oldStationForStatus, destination, number,
        trainType, status, delay, backgroundChip, eventColor, imageDirection, trackNumber,
        trackState, backgroundTrackGroup, platform.trackGroupValue, platform.isTrackActive, isStrike,
        trackFilled, isAlertState, trafficDetailsUrl,
        isThirdStationDepart, visibilityDepart, colorTextOnHall,
        cancelledTrain, cancelledStation, cancelledBus, isGl = isGL, departure = true,
        shortTermsInfo = shortTermsInfo, imageTypeTrain = imageTypeTrain, imageMode = image,
        trainLine = trainLine, trainNumber = trainNumberDepart, missionCode = missionCode,
        trainLineOrMission = trainLineOrMission
    )
}

/**
 * Arrival counterpart of toPivUiDeparture, reading the origin side (origin and oldOrigin). It
 * leaves the destination text empty, uses the arrival time color and passes false for the alert
 * and third-station flags.
 */
fun PivServices.toPivUiArrival(androidResources: Resources, layoutId: Int = R.layout.item_piv): PivUi {
    val time = scheduledTime.toTimeStamp().toLocalDateTime().toHours()
    val date = scheduledTime.toTimeStamp().toLocalDateTime().toApiDay()
    val delay = informationStatus.delay.toText()
    // exceptionOldGareArrival returns traffic.origin in both of its branches, so this field holds
    // the plain origin.
    val oldDestination = informationStatus.trainSubStatus.exceptionOldGareArrival(
        androidResources,
        informationStatus.trainStatus, traffic.origin, traffic.oldOrigin,
        traffic.destination,
        traffic.oldDestination
    )
    // toOldStationArrival returns its receiver, so this is traffic.oldOrigin unchanged.
    val oldStationForStatus = traffic.oldOrigin.toOldStationArrival(
        informationStatus.trainStatus,
        traffic.origin
    )
    val destination = ""
    val number = trainNumber.toFormattedTrainNumber()
    val timeColor = androidResources.getColor(R.color.piv_time_arrival)
    // Same status-text rules as departures; the origin passed as station is not read.
    val status =
        informationStatus.trainStatus.toResString(
            androidResources,
            informationStatus.trainSubStatus,
            trainMode,
            traffic.origin,
            statusModification
        )

    // Same threshold as departures: delays above 59 get the second-state chip.
    val backgroundChip = informationStatus.delay.toDrawable(androidResources)
    // Same color rules as departures, but a non-empty old origin triggers the modified color.
    val eventColor =
        informationStatus.trainSubStatus.toEventColor(
            androidResources,
            traffic.eventLevel,
            informationStatus.eventLevel,
            statusModification,
            traffic.oldOrigin
        )
    // Arrival icons depend only on the sub status; a SUPPRESSION_DETOURNEMENT status adds no alert
    // icon here.
    val imageDirection =
        informationStatus.trainSubStatus.toDrawableArrival(androidResources)
    val trackNumber = platform.track
    val trackState = platform.trackGroupTitle
    val backgroundTrackGroup = platform.trackGroupValue.toDrawable(androidResources)
    val colorTextOnHall = platform.trackGroupValue.toColorTextOnHall(androidResources)
    // On arrivals the strike-through is driven by the old origin.
    val isStrike = informationStatus.trainSubStatus.toIsStrikeText(traffic.oldOrigin)
    val trackFilled = platform.isTrackActive && platform.trackGroupValue.isNotEmpty() &&
        platform.trackGroupTitle.isNotEmpty() && platform.track.isNotEmpty()
    // The third flag is true whenever an old origin exists, whatever the status.
    val visibilityArrival = PivVisibility(
        informationStatus.trainStatus.isVisible(TrainStatus.RETARD) && informationStatus.delay > 0,
        informationStatus.trainStatus.isVisible(TrainStatus.DELETED),
        informationStatus.trainStatus.alternateArrival(traffic.oldOrigin)
    )

    val cancelledTrain = informationStatus.trainStatus.isTrainCancelled()
    val cancelledStation = informationStatus.trainStatus.isStationCancelled()
    val cancelledBus = (informationStatus.trainStatus to trainMode).isBusCancelled()
    val shortTermsInfo = trainShortTermsInfo.map { it.toTrainShortTermsInfoUi(androidResources) }
    val imageTypeTrain = trainLine.toImageLine()
    val image = trainType.toImageMode()

    val hasMissionCode = missionCode.isNotEmpty()
    val trainNumberArrival = if (hasMissionCode) missionCode else trainNumber.toFormattedTrainNumber()
    val trainLineOrMission = if (hasMissionCode) missionCode else trainLine
    // The two literal false values fill the isAlertState and third-station positions of the PivUi
    // constructor.
    return PivUi(
        layoutId, time, date, timeColor, oldDestination, uic, oldStationForStatus, destination, number,
        trainType, status, delay, backgroundChip, eventColor, imageDirection, trackNumber,
        trackState, backgroundTrackGroup, platform.trackGroupValue, platform.isTrackActive, isStrike
        , trackFilled, false, trafficDetailsUrl, false, visibilityArrival, colorTextOnHall, cancelledTrain,
        cancelledStation, cancelledBus, departure = false, isGl = isGL, shortTermsInfo = shortTermsInfo,
        imageTypeTrain = imageTypeTrain, imageMode = image, trainLine = trainLine, trainNumber = trainNumberArrival,
        missionCode = missionCode, trainLineOrMission = trainLineOrMission
    )
}

/**
 * Any one empty string among the four stations, or any status other than SUPPRESSION_DETOURNEMENT,
 * gives false.
 */
fun TrainStatus.checkIsThirdStation(
    destination: String,
    oldDestination: String,
    origin: String,
    oldOrigin: String
): Boolean {
    return (TrainStatus.SUPPRESSION_DETOURNEMENT == this) && (
        destination.isNotEmpty() && oldDestination.isNotEmpty() && origin.isNotEmpty() && oldOrigin.isNotEmpty()
        )
}

/**
 * Returns true only for MODIFICATION_LIMITATION and MODIFICATION_DETOURNEMENT with a non-empty
 * gare; every other sub status gives false.
 */
fun TrainSubStatus.toIsStrikeText(gare: String): Boolean {
    var isStrike = false
    when (this) {
        MODIFICATION_LIMITATION -> isStrike = gare.isNotEmpty()
        MODIFICATION_DETOURNEMENT -> isStrike = gare.isNotEmpty()
        else -> isStrike = false
    }
    return isStrike
}

/**
 * Matches the hall color name ignoring case, so "bleu" and "BLEU" both select the blue background;
 * any unlisted value gets piv_bg_voie.
 */
fun String.toDrawable(context: Resources): Drawable? {
    return when {
        this.equals("Jaune", true) -> context.getDrawable(R.drawable.piv_bg_hall_yellow)
        this.equals("Bleu", true) -> context.getDrawable(R.drawable.piv_bg_hall_blue)
        this.equals("Parme", true) -> context.getDrawable(R.drawable.piv_bg_hall_parme)
        this.equals("Vert", true) -> context.getDrawable(R.drawable.piv_bg_hall_vert)
        else -> context.getDrawable(R.drawable.piv_bg_voie)
    }
}

/**
 * Only Bleu and Parme halls get white text; all other values, matched case-insensitively, use
 * charcoalGrey.
 */
fun String.toColorTextOnHall(context: Resources): Int {
    return when {
        this.equals("Bleu", true) -> context.getColor(R.color.white)
        this.equals("Parme", true) -> context.getColor(R.color.white)
        else -> context.getColor(R.color.charcoalGrey)
    }
}

/**
 * Only SUPPRESSION_DETOURNEMENT counts as an alert state.
 */
fun TrainStatus.isAlertState(): Boolean {
    return when (this) {
        TrainStatus.SUPPRESSION_DETOURNEMENT -> true
        else -> false
    }
}

/**
 * Returns null for every sub status except MODIFICATION_PROLONGATION and
 * MODIFICATION_DETOURNEMENT.
 */
fun TrainSubStatus.toDrawableArrival(context: Resources): Drawable? {
    return when (this) {
        MODIFICATION_PROLONGATION -> context.getDrawable(R.drawable.ic_add_train_arrival)
        MODIFICATION_DETOURNEMENT -> context.getDrawable(R.drawable.ic_delete_train)

        else -> null
    }
}

/**
 * Branches are tried in order, so the status test shadows the two sub-status icons; a null result
 * means no icon.
 */
fun TrainSubStatus.toDrawableDepart(context: Resources, trainStatus: TrainStatus): Drawable? {
    return when {
        (trainStatus == TrainStatus.SUPPRESSION_DETOURNEMENT) -> context.getDrawable(R.drawable.ic_alert_train)
        (this == MODIFICATION_PROLONGATION) -> context.getDrawable(R.drawable.ic_add_train_dp)
        (this == MODIFICATION_DETOURNEMENT) -> context.getDrawable(R.drawable.ic_delete_train)
        else -> null
    }
}

/**
 * With status SUPPRESSION_DETOURNEMENT and a non-empty oldOrigin, the origin is wrapped in the
 * exceptional-departure string. Otherwise a non-empty oldDestination appends the
 * exceptional-arrival text to destination, unless the sub status is MODIFICATION_PROLONGATION. In
 * every remaining case destination is returned as is.
 */
fun TrainSubStatus.exceptionOldGareDepart(
    androidResources: Resources,
    trainStatus: TrainStatus,
    destination: String,
    oldDestination: String,
    origin: String,
    oldOrigin: String
): String {
    return when {
        (trainStatus == TrainStatus.SUPPRESSION_DETOURNEMENT && oldOrigin.isNotEmpty()) -> androidResources.getString(
            R.string.piv_exceptional_departure, origin
        )
        (this != MODIFICATION_PROLONGATION && oldDestination.isNotEmpty()) -> destination + androidResources.getString(
            R.string.piv_exceptional_arrival
        )
        else -> destination
    }
}

/**
 * Both branches return origin, and the destination parameters are not read, so the result is
 * always the origin.
 */
fun TrainSubStatus.exceptionOldGareArrival(
    androidResources: Resources,
    trainStatus: TrainStatus,
    origin: String,
    oldOrigin: String,
    destination: String,
    oldDestination: String
): String {
    return when {
        (trainStatus == TrainStatus.SUPPRESSION_DETOURNEMENT && oldOrigin.isNotEmpty()) -> origin
        else -> origin
    }
}

/**
 * Picks the status label. The first match wins, so creation values in statusModification or the
 * sub status override every TrainStatus branch below.
 */
fun TrainStatus.toResString(
    context: Resources,
    trainSubStatus: TrainSubStatus,
    trainMode: String,
    station: String,
    statusModification: String
): String? {
    return when {
        // statusModification is a string, so it is compared with the string form of the creation
        // sub statuses. The creation label is the bus variant when trainMode is "CAR" and the
        // train variant otherwise.
        statusModification == CREATION.toString() -> trainMode.toStringPivExtra(context)
        statusModification == CREATION_DETOURNEMENT.toString() -> trainMode.toStringPivExtra(context)
        trainSubStatus == CREATION -> trainMode.toStringPivExtra(context)
        trainSubStatus == CREATION_DETOURNEMENT -> trainMode.toStringPivExtra(context)
        // A SUPPRESSION_TOTALE status is labelled cancelled before any sub status is looked at.
        this == TrainStatus.SUPPRESSION_TOTALE -> context.getString(R.string.piv_train_cancelled)
        // For a delayed train, course modifications and added stops replace the delayed label;
        // only unlisted sub statuses fall back to piv_delayed.
        this == TrainStatus.RETARD -> {
            when (trainSubStatus) {
                MODIFICATION_DETOURNEMENT -> context.getString(R.string.piv_modified_course)

                /* if sub status = MODIFICATION_DETOURNEMENT */

                MODIFICATION_LIMITATION -> context.getString(R.string.piv_modified_course)

                /* if sub status = MODIFICATION_LIMITATION */

                MODIFICATION_DESSERTE_AJOUTEE -> context.getString(R.string.piv_extra_stop)

                /* if sub status = MODIFICATION_DESSERTE_AJOUTEE */

                MODIFICATION_PROLONGATION -> context.getString(R.string.piv_extra_stop)

                /* if sub status = MODIFICATION_PROLONGATION */

                MODIFICATION_DESSERTE_SUPPRIMEE -> context.getString(R.string.piv_modified_course)

                /* if sub status = MODIFICATION_DESSERTE_SUPPRIMEE */

                CREATION -> {
                    trainMode.toStringPivExtra(context)
                }
                else -> context.getString(R.string.piv_delayed)
            }
        }
        // Same mapping as RETARD, but the fallback is the on-time label.
        this == TrainStatus.ONTIME -> {
            when (trainSubStatus) {
                MODIFICATION_PROLONGATION -> context.getString(R.string.piv_extra_stop)

                /* if sub status = MODIFICATION_PROLONGATION */

                MODIFICATION_DETOURNEMENT -> context.getString(R.string.piv_modified_course)

                /* if sub status = MODIFICATION_DETOURNEMENT */

                MODIFICATION_LIMITATION -> context.getString(R.string.piv_modified_course)

                /* if sub status = MODIFICATION_LIMITATION */

                MODIFICATION_DESSERTE_AJOUTEE -> context.getString(R.string.piv_extra_stop)

                /* if sub status = MODIFICATION_DESSERTE_AJOUTEE */

                MODIFICATION_DESSERTE_SUPPRIMEE -> context.getString(R.string.piv_modified_course)

                /* if sub status = MODIFICATION_DESSERTE_SUPPRIMEE */

                CREATION -> {
                    trainMode.toStringPivExtra(context)
                }
                else -> context.getString(R.string.piv_ontime)
            }
        }
        // For a DELETED status, a SUPPRESSION_TOTALE sub status gives the generic cancelled text;
        // any other sub status gives a mode-specific text, the bus variant when trainMode is
        // "CAR".
        this == TrainStatus.DELETED -> {
            when (trainSubStatus) {
                TrainSubStatus.SUPPRESSION_TOTALE -> context.getString(R.string.piv_train_cancelled)

                else -> {
                    trainMode.toStringPivCancelled(context)
                }
            }
        }
        this == TrainStatus.MODIFICATION_DESSERTE_SUPPRIMEE -> context.getString(
            R.string.piv_modified_course
        )

        // An added-stop status shows the modified-course label unless the sub status is CREATION.
        this == TrainStatus.MODIFICATION_DESSERTE_AJOUTEE -> {
            when (trainSubStatus) {
                CREATION -> {
                    trainMode.toStringPivExtra(context)
                }
                else -> context.getString(R.string.piv_modified_course)
            }
        }

        // Both SUPPRESSION_DETOURNEMENT and SUPPRESSION_PARTIELLE read as a cancelled stop;
        // unlisted statuses default to on time.
        this == TrainStatus.SUPPRESSION_DETOURNEMENT -> context.getString(R.string.piv_stop_cancelled)
        this == TrainStatus.SUPPRESSION_PARTIELLE -> context.getString(R.string.piv_stop_cancelled)
        else -> context.getString(R.string.piv_ontime)
    }
}

/**
 * Returns true when a delayed or on-time train has a course modification or is a creation.
 */

fun TrainStatus.isVisible(trainSubStatus: TrainSubStatus): Boolean {
    // MODIFICATION_DESSERTE_SUPPRIMEE is the one listed sub status that gives false, and every
    // status other than RETARD and ONTIME gives false.
    return when (this) {
        TrainStatus.RETARD ->
            when (trainSubStatus) {
                MODIFICATION_DETOURNEMENT -> true

                /* if sub status = MODIFICATION_DETOURNEMENT */

                MODIFICATION_LIMITATION -> true

                /* if sub status = MODIFICATION_LIMITATION */

                MODIFICATION_DESSERTE_AJOUTEE -> true

                /* if sub status = MODIFICATION_DESSERTE_AJOUTEE */

                MODIFICATION_PROLONGATION -> true

                /* if sub status = MODIFICATION_PROLONGATION */

                MODIFICATION_DESSERTE_SUPPRIMEE -> false

                /* if sub status = MODIFICATION_DESSERTE_SUPPRIMEE */

                CREATION -> true
                else -> false
            }
        TrainStatus.ONTIME ->
            when (trainSubStatus) {
                MODIFICATION_PROLONGATION -> true

                /* if sub status = MODIFICATION_PROLONGATION */

                MODIFICATION_DETOURNEMENT -> true

                /* if sub status = MODIFICATION_DETOURNEMENT */

                MODIFICATION_LIMITATION -> true

                /* if sub status = MODIFICATION_LIMITATION */

                MODIFICATION_DESSERTE_AJOUTEE -> true

                /* if sub status = MODIFICATION_DESSERTE_AJOUTEE */

                MODIFICATION_DESSERTE_SUPPRIMEE -> false

                /* if sub status = MODIFICATION_DESSERTE_SUPPRIMEE */

                CREATION -> true

                else -> false
            }
        else -> false
    }
}

/**
 * Equality overload. Callers passing a TrainStatus constant get this one rather than the
 * sub-status overload above.
 */
fun TrainStatus.isVisible(trainStatus: TrainStatus): Boolean {
    return trainStatus == this
}

/**
 * The threshold is strict: 60 and above use the second-state background, 59 and below the first.
 */
fun Int.toDrawable(context: Resources): Drawable? {
    return if (this > 59) context.getDrawable(R.drawable.bg_piv_second_state_delay_rounded)
    else context.getDrawable(R.drawable.bg_piv_first_state_delay_rounded)
}

/**
 * Above 59 minutes the value is split into hours and zero-padded minutes, e.g. 125 gives " + 2 h
 * 05 ". Smaller values stay in minutes, e.g. 12 gives " + 12 min ".
 */
fun Int.toText(): String {
    return if (this > 59) {
        String.format(
            Locale.getDefault(),
            " + %d h %02d ", this / 60,
            this % 60
        )
    } else String.format(
        Locale.getDefault(),
        " + %d min ", this
    )
}

/**
 * Checks run in order. Creation modifications force charcoalGrey first, then a non-empty oldGare
 * gives the modified color unless the sub status is prolongation. Sub statuses RETARD and UNKNOWN
 * then use eventInfoLevel, and all others use eventLevel.
 */
fun TrainSubStatus.toEventColor(
    androidResources: Resources,
    eventLevel: String,
    eventInfoLevel: String,
    statusModification: String,
    oldGare: String
): Int {
    return when {
        statusModification == CREATION.toString() -> androidResources.getColor(R.color.charcoalGrey)
        statusModification == CREATION_DETOURNEMENT.toString() -> androidResources.getColor(R.color.charcoalGrey)

        this != MODIFICATION_PROLONGATION && oldGare.isNotEmpty() -> androidResources.getColor(R.color.piv_color_train_status_modified)

        this == TrainSubStatus.RETARD -> eventInfoLevel.toEventColor(androidResources)

        this == TrainSubStatus.UNKNOWN -> eventInfoLevel.toEventColor(androidResources)

        else -> eventLevel.toEventColor(androidResources)
    }
}

/**
 * && binds tighter than ||, so this is true whenever oldDestination is non-empty, whatever the
 * status. With an empty oldDestination it needs a non-empty oldOrigin together with
 * SUPPRESSION_DETOURNEMENT.
 */
fun TrainStatus.alternateDepart(oldDestination: String, oldOrigin: String): Boolean {
    return oldDestination.isNotEmpty() || oldOrigin.isNotEmpty() && this == TrainStatus.SUPPRESSION_DETOURNEMENT
}

fun TrainStatus.alternateArrival(oldOrigin: String): Boolean {
    return oldOrigin.isNotEmpty()
}

/**
 * The receiver is the old destination. With SUPPRESSION_DETOURNEMENT and a non-empty oldOrigin it
 * is kept when non-empty and replaced by destination when empty; in all other cases it is returned
 * unchanged.
 */
fun String.toOldStationDepart(
    oldOrigin: String,
    trainStatus: TrainStatus,
    destination: String
): String {
    return when {
        // A known old destination is kept as is
        this.isNotEmpty() && oldOrigin.isNotEmpty() && TrainStatus.SUPPRESSION_DETOURNEMENT == trainStatus -> this

        // Reached only when the receiver is empty, because the branch above already handled the
        // non-empty case.
        oldOrigin.isNotEmpty() && TrainStatus.SUPPRESSION_DETOURNEMENT == trainStatus -> {
            destination
        }
        else -> this
    }
}

/**
 * Returns the receiver for every input; trainStatus and origin are not read.
 */
fun String.toOldStationArrival(
    trainStatus: TrainStatus,
    origin: String
): String {
    return when {
        else -> this
    }
}

/**
 * Maps the event level ignoring case: Warning gives the modified color, Information the delayed
 * color, and anything else charcoalGrey.
 */
fun String.toEventColor(androidResources: Resources): Int {
    return when {
        this.equals("Warning", true) -> androidResources.getColor(R.color.piv_color_train_status_modified)
        this.equals("Information", true) -> androidResources.getColor(R.color.piv_color_train_delayed)
        else -> androidResources.getColor(R.color.charcoalGrey)
    }
}

/**
 * Only an exact "CAR" match, ignoring case, picks the bus wording; all other modes get the train
 * wording.
 */
fun String.toStringPivExtra(androidResources: Resources): String {
    return when {
        equals("CAR", true) -> androidResources.getString(R.string.piv_extra_bus)
        else -> androidResources.getString(R.string.piv_extra_train)
    }
}

/**
 * Same "CAR" rule as toStringPivExtra, applied to the cancelled wording.
 */
fun String.toStringPivCancelled(androidResources: Resources): String {
    return when {
        equals("CAR", true) -> androidResources.getString(R.string.piv_bus_cancelled)
        else -> androidResources.getString(R.string.piv_train_cancelled)
    }
}

/**
 * Copies category and description, and fills the date template with the start day and start hour.
 * A null startDate passes null for both values into the format.
 */
infix fun TrainShortTermsInfo.toTrainShortTermsInfoUi(resources: Resources): TrainShortTermstInfoUi {
    return TrainShortTermstInfoUi(
        category,
        description,
        String.format(
            resources.getString(R.string.piv_infos_conj_train_date), startDate?.toDay(),
            startDate?.toHours()
        )
    )
}

/**
 * Cancelled as a whole train: SUPPRESSION_TOTALE or DELETED.
 */
fun TrainStatus.isTrainCancelled(): Boolean = (this == TrainStatus.SUPPRESSION_TOTALE || this == TrainStatus.DELETED)
/**
 * Cancelled at this station only: SUPPRESSION_PARTIELLE or SUPPRESSION_DETOURNEMENT.
 */
fun TrainStatus.isStationCancelled(): Boolean = (this==TrainStatus.SUPPRESSION_PARTIELLE || this==TrainStatus.SUPPRESSION_DETOURNEMENT)

/**
 * The pair holds the status and trainMode; only DELETED combined with "CAR", ignoring case,
 * counts.
 */
fun Pair<TrainStatus, String>.isBusCancelled(): Boolean =
    (this.first == TrainStatus.DELETED && this.second.equals("CAR", true))

/**
 * A substring test ignoring case, with RER checked before TRANSILIEN; unmatched types return 0,
 * which is not a valid resource id.
 */
fun String.toImageMode(): Int {
    return when {
        contains("RER", true) -> R.drawable.ic_train_rer
        contains("TRANSILIEN", true) -> R.drawable.ic_train_transilien
        else -> 0
    }
}

/**
 * Exact, case-sensitive match on a single line letter returns a drawable id. Any other value, such
 * as "a" or an empty string, comes back as the original string, so callers receive either an Int
 * or a String.
 */
fun String.toImageLine(): Any? {
    return when {
        this == "A" -> R.drawable.ic_train_a
        this == "B" -> R.drawable.ic_train_b
        this == "C" -> R.drawable.ic_train_c
        this == "D" -> R.drawable.ic_train_d
        this == "E" -> R.drawable.ic_train_e
        this == "H" -> R.drawable.ic_train_h
        this == "J" -> R.drawable.ic_train_j
        this == "K" -> R.drawable.ic_train_k
        this == "L" -> R.drawable.ic_train_l
        this == "N" -> R.drawable.ic_train_n
        this == "P" -> R.drawable.ic_train_p
        this == "R" -> R.drawable.ic_train_r
        this == "U" -> R.drawable.ic_train_u
        else -> this
    }
}

/**
 * Builds the board items and the filter chips. In bot mode it returns one flat date-grouped list.
 * Otherwise it builds category sections: previews with see-more items when more than one category
 * has rows, and full lists when only one does. trainType narrows the output to a single category.
 */
fun generateMixedAdapter(
    listPiv: List<PivUi>,
    isBot: Boolean = false,
    resources: Resources,
    trainType: String = "all",
    isGp: Boolean = false
): Pair<List<MixedListAdapter.Item>, List<FilterItemUI>> {

    var mixedItemLayout = listOf<MixedListAdapter.Item>()
    var listFilterItemUI = listOf<FilterItemUI>()

    val sortPivUiList = listPiv.sortedBy { it.date }.groupBy { it.date }

    // The category filters are independent predicates, so one row can appear in more than one
    // category list.
    val glList = getGlTrain(listPiv)
    val tlList = getTLTrain(listPiv)
    val rerList = getRERTrain(listPiv)
    val carsList = getCarTrain(listPiv)
    val tramList = getTramTrain(listPiv)
    val busList = getBusTrain(listPiv)

    // Subtitles list distinct values per category: up to three for GL and line-based categories,
    // up to two for car, tram and bus, with "..." added past the limit.
    val glSubTitle = getGLTrainType(glList)
    val tlSubTitle = getTrainLine(tlList)
    val rerSubTitle = getTrainLine(rerList)
    val carsSubTitle = getCarTrainNumber(carsList)
    val tramSubTitle = getTramMissionCode(tramList)
    val busSubTitle = getBusCode(busList)

    // One chip per non-empty category, in the fixed order gl, tl, rer, car, tram, bus.
    val filteredList =
        getFilteredList(
            isGp,
            glList.isNotEmpty(),
            tlList.isNotEmpty(),
            rerList.isNotEmpty(),
            carsList.isNotEmpty(),
            tramList.isNotEmpty(),
            busList.isNotEmpty(),
            glSubTitle,
            tlSubTitle,
            rerSubTitle,
            carsSubTitle,
            tramSubTitle,
            busSubTitle,
            resources
        )

    listFilterItemUI += filteredList

    // if isBot -> get all in list
    if (isBot) {
        // Bot mode ignores the categories and trainType, and uses BotDateItemUI day headers.
        mixedItemLayout += generateListByDate(listPiv, isBot = true)
    }
    // Else if the user want to filter list and there is more than one type of filter -> get filter list by type
    // Else -> get all but filter it by type
    else {
        // Two or more available categories trigger preview mode (isAll false); with one or none
        // every category list is shown in full.
        if (!isBot && filteredList.size > 1) {
            mixedItemLayout += generateMixedFilter(
                isGp, glList, tlList, rerList, carsList, tramList, busList, resources,
                false, trainType
            )
        } else {
            mixedItemLayout += generateMixedFilter(
                isGp, glList, tlList, rerList, carsList, tramList, busList, resources,
                true, trainType
            )
        }
    }

    // distinctBy keeps the first chip for each title.
    return Pair(mixedItemLayout, listFilterItemUI.distinctBy { it.title })
}

/**
 * Sorts rows by their date string and groups them, keeping input order within a day; sortedBy is
 * stable and groupBy keeps first-seen order. Each day other than today gets a header before its
 * rows, so today's rows appear without one.
 */
private fun generateListByDate(listPiv: List<PivUi>, isBot: Boolean): List<MixedListAdapter.Item> {
    val sortPivUiList = listPiv.sortedBy { it.date }.groupBy { it.date }
    var list = listOf<MixedListAdapter.Item>()
    for (entry in sortPivUiList) {
        if (!entry.key.toLocalDate().isToday()) {
            val date = entry.key.toLocalDate()
            // Bot headers split the date into day name, number and upper-cased month; regular
            // headers use one formatted, capitalized date.
            list += if (isBot) BotDateItemUI(date.toDayName().capitalize(), date.toDayNumber(), date.toDayMonth().toUpperCase()) else ItemDateUI(date.toDayFormatter().capitalize())
        }
        // The PivUi rows themselves are appended as adapter items after the optional header.
        list += entry.value
    }
    return list
}

/**
 * A single-category trainType always renders that category in full. "all" passes isAll through,
 * and an unrecognised trainType yields an empty list.
 */
private fun generateMixedFilter(
    isGp: Boolean,
    glList: List<PivUi>,
    tlList: List<PivUi>,
    rerList: List<PivUi>,
    carsList: List<PivUi>,
    tramList: List<PivUi>,
    busList: List<PivUi>,
    resources: Resources,
    isAll: Boolean,
    trainType: String
): List<MixedListAdapter.Item> {
    var list = listOf<MixedListAdapter.Item>()
    when (trainType) {
        // to display only Gp or Train list (TGV, INT, THALYS...)
        "gl" -> {
            list += getGlList(isGp, glList, true, resources)
        }
        "tl" -> {
            list += getTlList(tlList, true, resources)
        }
        "rer" -> {
            list += getRERList(rerList, true, resources)
        }
        "car" -> {
            list += getCarsList(carsList, true, resources)
        }
        "tram" -> {
            list += getTramList(tramList, true, resources)
        }
        "bus" -> {
            list += getBusList(busList, true, resources)
        }
        // to filter by type or to display all
        "all" -> {
            list += getGlList(isGp, glList, isAll, resources)
            list += getTlList(tlList, isAll, resources)
            list += getRERList(rerList, isAll, resources)
            list += getCarsList(carsList, isAll, resources)
            list += getTramList(tramList, isAll, resources)
            list += getBusList(busList, isAll, resources)
        }
    }
    return list
}

/**
 * Each category section starts with a header chip whose subtitle is empty, followed by the rows.
 * In preview mode only the first few rows are kept and a SeeMoreItemUI tagged with the category
 * key is appended. An empty category produces nothing.
 */
private fun getGlList(
    isGp: Boolean,
    glList: List<PivUi>,
    isAll: Boolean,
    resources: Resources
): List<MixedListAdapter.Item> {
    var list = emptyList<MixedListAdapter.Item>()
    val listByDate = generateListByDate(glList, false)
    if (listByDate.isNotEmpty()) {
        // The preview grows to 3 items when one of the first two is a date header, so a header
        // never uses up a row slot.
        val nbByList = getNbTakeByList(listByDate.take(2))
        list += FilterItemUI(
            1,
            "gl",
            if (isGp) resources.getString(R.string.piv_txt_gl) else resources.getString(R.string.piv_txt_trains),
            "",
            icon = resources.getDrawable(R.drawable.ic_filter_gl),
            isChecked = false
        )
        // In preview mode take(nbByList) can cut between a date header and its rows; it counts
        // items, not trains.
        if (isAll) list += listByDate else list += listByDate.take(nbByList)
        if (!isAll) list += SeeMoreItemUI("gl")
    }
    return list
}

private fun getTlList(
    tlList: List<PivUi>,
    isAll: Boolean,
    resources: Resources
): List<MixedListAdapter.Item> {
    var list = emptyList<MixedListAdapter.Item>()
    val listByDate = generateListByDate(tlList, false)
    if (listByDate.isNotEmpty()) {
        val nbByList = getNbTakeByList(listByDate.take(2))
        list += FilterItemUI(
            2,
            "tl",
            resources.getString(R.string.piv_txt_tl),
            "",
            icon = resources.getDrawable(R.drawable.ic_filter_tl),
            isChecked = false
        )
        if (isAll) list += listByDate else list += listByDate.take(nbByList)
        if (!isAll) list += SeeMoreItemUI("tl")
    }

    return list
}

private fun getRERList(
    rerList: List<PivUi>,
    isAll: Boolean,
    resources: Resources
): List<MixedListAdapter.Item> {
    var list = emptyList<MixedListAdapter.Item>()
    val listByDate = generateListByDate(rerList, false)
    if (listByDate.isNotEmpty()) {
        val nbByList = getNbTakeByList(listByDate.take(2))
        list += FilterItemUI(
            3,
            "rer",
            resources.getString(R.string.piv_txt_rer),
            "",
            icon = resources.getDrawable(R.drawable.ic_filter_rer),
            isChecked = false
        )
        if (isAll) list += listByDate else list += listByDate.take(nbByList)
        if (!isAll) list += SeeMoreItemUI("rer")
    }
    return list
}

private fun getCarsList(
    carList: List<PivUi>,
    isAll: Boolean,
    resources: Resources
): List<MixedListAdapter.Item> {
    var list = emptyList<MixedListAdapter.Item>()
    val listByDate = generateListByDate(carList, false)
    if (listByDate.isNotEmpty()) {
        val nbByList = getNbTakeByList(listByDate.take(2))
        list += FilterItemUI(
            4,
            "car",
            resources.getString(R.string.piv_txt_car),
            "",
            icon = resources.getDrawable(R.drawable.ic_filter_car),
            isChecked = false
        )
        if (isAll) list += listByDate else list += listByDate.take(nbByList)
        // Cars add the see-more item only when the dated list has more than two items; the other
        // categories add it in every preview.
        if (!isAll && listByDate.size > 2) list += SeeMoreItemUI("car")
    }
    return list
}

private fun getTramList(
    tramList: List<PivUi>,
    isAll: Boolean,
    resources: Resources
): List<MixedListAdapter.Item> {
    var list = emptyList<MixedListAdapter.Item>()
    val listByDate = generateListByDate(tramList, false)
    if (listByDate.isNotEmpty()) {
        val nbByList = getNbTakeByList(listByDate.take(2))
        list += FilterItemUI(
            5,
            "tram",
            resources.getString(R.string.piv_txt_tram),
            "",
            icon = resources.getDrawable(R.drawable.ic_filter_tram),
            isChecked = false
        )
        if (isAll) list += listByDate else list += listByDate.take(nbByList)
        if (!isAll) list += SeeMoreItemUI("tram")
    }
    return list
}

private fun getBusList(
    busList: List<PivUi>,
    isAll: Boolean,
    resources: Resources
): List<MixedListAdapter.Item> {
    var list = emptyList<MixedListAdapter.Item>()
    val listByDate = generateListByDate(busList, false)
    if (listByDate.isNotEmpty()) {
        val nbByList = getNbTakeByList(listByDate.take(2))
        list += FilterItemUI(
            6,
            "bus",
            resources.getString(R.string.piv_txt_bus),
            "",
            icon = resources.getDrawable(R.drawable.ic_filter_bus),
            isChecked = false
        )
        if (isAll) list += listByDate else list += listByDate.take(nbByList)
        if (!isAll) list += SeeMoreItemUI("bus")
    }
    return list
}

/**
 * Example: [row, ItemDateUI] gives 3, so the preview is row, header, row; [row, row] gives 2.
 * BotDateItemUI headers are not counted.
 */
private fun getNbTakeByList(list: List<MixedListAdapter.Item>): Int {
    val nbTake: Int
    val isGlNeedDate = list.any { it is ItemDateUI }
    nbTake = if (isGlNeedDate) 3 else 2
    return nbTake
}

/**
 * Each available category adds one chip; ids 1 to 6 and keys match the section headers built by
 * the getXList functions. Unlike those headers, these chips carry the computed subtitles.
 */
fun getFilteredList(
    isGp: Boolean,
    isGlAvailable: Boolean,
    isTlAvailable: Boolean,
    isRETAvailable: Boolean,
    isCarAvailable: Boolean,
    isTramAvailable: Boolean,
    isBusAvailable: Boolean,
    glSubTitle: String,
    tlSubTitle: String,
    rerSubTitle: String,
    carSubTitle: String,
    tramSubTitle: String,
    busSubTitle: String,
    resources: Resources
): List<FilterItemUI> {
    var list = listOf<FilterItemUI>()

    if (isGlAvailable) {
        // The GL title depends on isGp, and its subtitle is the raw list of train types.
        list += FilterItemUI(
            1,
            "gl",
            if (isGp) resources.getString(R.string.piv_txt_gl) else resources.getString(R.string.piv_txt_trains),
            glSubTitle,
            icon = resources.getDrawable(R.drawable.ic_filter_gl),
            isChecked = false
        )
    }
    if (isTlAvailable) {
        // The subtitle is the singular or plural line label followed by the values, e.g. "A | B"
        // selects the plural label.
        list += FilterItemUI(
            2,
            "tl",
            resources.getString(R.string.piv_txt_tl),
            tlSubTitle.getFormattedLigne(resources) + " " + tlSubTitle,
            icon = resources.getDrawable(R.drawable.ic_filter_tl),
            isChecked = false
        )
    }
    if (isRETAvailable) {
        // RER uses a fixed subtitle prefix instead of the singular or plural choice.
        list += FilterItemUI(
            3,
            "rer",
            resources.getString(R.string.piv_txt_rer),
            resources.getString(R.string.piv_txt_rer_sub_title) + " " + rerSubTitle,
            icon = resources.getDrawable(R.drawable.ic_filter_rer),
            isChecked = false
        )
    }

    if (isCarAvailable) {
        list += FilterItemUI(
            4,
            "car",
            resources.getString(R.string.piv_txt_car),
            carSubTitle.getFormattedLigne(resources) + " " + carSubTitle,
            icon = resources.getDrawable(R.drawable.ic_filter_car),
            isChecked = false
        )
    }

    if (isTramAvailable) {
        list += FilterItemUI(
            5,
            "tram",
            resources.getString(R.string.piv_txt_tram),
            tramSubTitle.getFormattedLigne(resources) + " " + tramSubTitle,
            icon = resources.getDrawable(R.drawable.ic_filter_tram),
            isChecked = false
        )
    }

    if (isBusAvailable) {
        list += FilterItemUI(
            6,
            "bus",
            resources.getString(R.string.piv_txt_bus),
            busSubTitle.getFormattedLigne(resources) + " " + busSubTitle,
            icon = resources.getDrawable(R.drawable.ic_filter_bus),
            isChecked = false
        )
    }
    return list
}

/**
 * GL membership comes from the isGL flag set during mapping, not from trainType.
 */
private fun getGlTrain(list: List<PivUi>) = list.filter { it.isGL }
/**
 * Transilien needs an exact lower-cased match, while the other categories use substring tests.
 */
private fun getTLTrain(list: List<PivUi>) =
    list.filter { it.trainType.toLowerCase() == "transilien" }

private fun getRERTrain(list: List<PivUi>) =
    list.filter { it.trainType.toLowerCase().contains("rer") }

private fun getCarTrain(list: List<PivUi>) =
    list.filter { it.trainType.toLowerCase().contains("car") }

/**
 * Only types containing "tramtrain" count as tram.
 */
private fun getTramTrain(list: List<PivUi>) =
    list.filter { it.trainType.toLowerCase().contains("tramtrain") }

private fun getBusTrain(list: List<PivUi>) =
    list.filter { it.trainType.toLowerCase().contains("bus") }

/**
 * Distinct train types, up to three, with "..." when there are more.
 */
private fun getGLTrainType(list: List<PivUi>) = list.map { it.trainType }.distinct()
    .getFormattedSubTitle(3)

/**
 * Blank lines are skipped before deduplication, so empty values never reach the subtitle.
 */
private fun getTrainLine(list: List<PivUi>) =
    list.filter { it.trainLine.isNotEmpty() }.map { it.trainLine }.distinct()
        .getFormattedSubTitle(3)

/**
 * Tram subtitles list up to two distinct mission codes.
 */
private fun getTramMissionCode(list: List<PivUi>) =
    list.filter { it.missionCodeTram.isNotEmpty() }.map { it.missionCodeTram }.distinct()
        .getFormattedSubTitle(2)

/**
 * Bus subtitles list up to two distinct bus codes.
 */
private fun getBusCode(list: List<PivUi>) =
    list.filter { it.missionCodeBus.isNotEmpty() }.map { it.missionCodeBus }.distinct()
        .getFormattedSubTitle(2)

/**
 * Car subtitles list up to two distinct train numbers.
 */
private fun getCarTrainNumber(list: List<PivUi>) =
    list.filter { it.trainNumber.isNotEmpty() }.map { it.trainNumber }.distinct()
        .getFormattedSubTitle(2)

/**
 * Example: ["A", "B", "C", "D"] with maxItems = 3 gives "A | B | C ..."; an empty list gives "".
 */
private fun List<String>.getFormattedSubTitle(maxItems: Int): String {
    val value = take(maxItems).joinToString(separator = " | ")
    val showComa = this.size > maxItems
    return if (showComa) "$value ..." else value
}

/**
 * A "|" appears only when getFormattedSubTitle joined at least two values, so it decides between
 * the plural and singular line labels.
 */
private fun String.getFormattedLigne(resources: Resources): String {
    return if (this.contains("|")) resources.getString(R.string.piv_txt_tl_sub_title_lignes)
    else resources.getString(R.string.piv_txt_tl_sub_title_ligne)
}
