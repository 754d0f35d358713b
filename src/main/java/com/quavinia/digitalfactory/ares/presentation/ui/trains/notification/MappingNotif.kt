/*
 * Builds the notification UI model from a domain service and its status text. It also maps a
 * hall's colour name to a background drawable and a text colour resource. The status text comes
 * from toResString, which checks for a created train first, then uses the train status, refined by
 * the sub-status. Delays go through toText, which prints minutes or hours plus minutes.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains.notification

import com.quavinia.digitalfactory.ares.domain.piv.PivServices
import com.quavinia.digitalfactory.ares.domain.piv.TrainStatus
import com.quavinia.digitalfactory.ares.domain.piv.TrainSubStatus
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.toFormattedTrainNumber
import com.quavinia.digitalfactory.ares.presentation.common.tools.ressources.Resources
import com.quavinia.digitalfactory.ares.presentation.ui.trains.toStringPivCancelled
import com.quavinia.digitalfactory.ares.presentation.ui.trains.toStringPivExtra

import java.util.Locale

/**
 * Shows the other end of the journey: the destination for a departure and the origin for an
 * arrival. The hall drawable and the hall text colour both come from the same trackGroupValue
 * string.
 */
fun PivServices.toPivNotificationUi(isDeparture: Boolean, androidResources: Resources, stationUic: String): PivNotificationUi =
    PivNotificationUi(
        stationUic = stationUic,
        stationName = if (isDeparture) {
            traffic.destination
        } else {
            traffic.origin
        },
        trainNumber = trainNumber.toFormattedTrainNumber(),
        trainType = trainType,
        detailsUrl = trafficDetailsUrl,
        isDeparture = isDeparture,
        trafficStatus = informationStatus.trainStatus.toResString(androidResources, informationStatus.trainSubStatus, trainMode, statusModification, informationStatus.delay),
        trainTrackNumber = platform.track,
        trainHallTitle = platform.trackGroupTitle,
        trainHallNumber = platform.trackGroupValue,
        trainHallDrawable = platform.trackGroupValue.toDrawableRes(),
        trainHallTextColor = platform.trackGroupValue.toColorTextOnHallRes(),
        isTrackActive = platform.isTrackActive
    )

/**
 * Branch order decides the result: the creation checks run first, so a created train that is in
 * RETARD shows the extra-train text rather than a delay.
 */
fun TrainStatus.toResString(context: Resources, trainSubStatus: TrainSubStatus, trainMode: String, statusModification: String, delay: Int): String {
    return when {
        // statusModification is compared with the text of the enum constants, so either that
        // string or the sub-status field can mark a creation.
        statusModification == TrainSubStatus.CREATION.toString() -> trainMode.toStringPivExtra(context)
        statusModification == TrainSubStatus.CREATION_DETOURNEMENT.toString() -> trainMode.toStringPivExtra(context)
        trainSubStatus == TrainSubStatus.CREATION -> trainMode.toStringPivExtra(context)
        trainSubStatus == TrainSubStatus.CREATION_DETOURNEMENT -> trainMode.toStringPivExtra(context)
        // A total suppression shows the cancelled text whatever its sub-status is, unless a
        // creation check above has already matched.
        this == TrainStatus.SUPPRESSION_TOTALE -> context.getString(R.string.piv_train_cancelled)
        this == TrainStatus.RETARD -> {
            when (trainSubStatus) {
                TrainSubStatus.MODIFICATION_DETOURNEMENT -> context.getString(R.string.piv_modified_course)
                TrainSubStatus.MODIFICATION_LIMITATION -> context.getString(R.string.piv_modified_course)
                TrainSubStatus.MODIFICATION_DESSERTE_AJOUTEE -> context.getString(R.string.piv_extra_stop)
                TrainSubStatus.MODIFICATION_PROLONGATION -> context.getString(R.string.piv_extra_stop)
                TrainSubStatus.MODIFICATION_DESSERTE_SUPPRIMEE -> context.getString(R.string.piv_modified_course)
                TrainSubStatus.CREATION -> trainMode.toStringPivExtra(context)
                else -> {
                    // A zero delay uses the wording without a number. Any other value is formatted
                    // by toText, for example 75 becomes "1 h 15".
                    if (delay != 0) {
                        String.format(context.getString(R.string.piv_delayed_notification), delay.toText())
                    } else {
                        context.getString(R.string.piv_delayed_notification_without_value)
                    }
                }
            }
        }
        this == TrainStatus.ONTIME -> {
            when (trainSubStatus) {
                TrainSubStatus.MODIFICATION_PROLONGATION -> context.getString(R.string.piv_extra_stop)
                TrainSubStatus.MODIFICATION_DETOURNEMENT -> context.getString(R.string.piv_modified_course)
                TrainSubStatus.MODIFICATION_LIMITATION -> context.getString(R.string.piv_modified_course)
                TrainSubStatus.MODIFICATION_DESSERTE_AJOUTEE -> context.getString(R.string.piv_extra_stop)
                TrainSubStatus.MODIFICATION_DESSERTE_SUPPRIMEE -> context.getString(R.string.piv_modified_course)
                TrainSubStatus.CREATION -> trainMode.toStringPivExtra(context)
                else -> context.getString(R.string.piv_ontime)
            }
        }
        // A deleted train with a total-suppression sub-status shows the generic cancelled text;
        // any other sub-status gets cancellation text that depends on the train mode.
        this == TrainStatus.DELETED -> {
            when (trainSubStatus) {
                TrainSubStatus.SUPPRESSION_TOTALE -> context.getString(R.string.piv_train_cancelled)
                else -> trainMode.toStringPivCancelled(context)
            }
        }
        this == TrainStatus.MODIFICATION_DESSERTE_SUPPRIMEE -> context.getString(R.string.piv_modified_course)
        this == TrainStatus.MODIFICATION_DESSERTE_AJOUTEE -> {
            when (trainSubStatus) {
                TrainSubStatus.CREATION -> trainMode.toStringPivExtra(context)
                else -> context.getString(R.string.piv_modified_course)
            }
        }
        // A detour suppression and a partial suppression both show the stop-cancelled text.
        this == TrainStatus.SUPPRESSION_DETOURNEMENT -> context.getString(R.string.piv_stop_cancelled)
        this == TrainStatus.SUPPRESSION_PARTIELLE -> context.getString(R.string.piv_stop_cancelled)
        else -> context.getString(R.string.piv_ontime)
    }
}

/**
 * Values above 59 are split into hours and zero-padded minutes, for example 60 gives "1 h 00" and
 * 125 gives "2 h 05". A value of 59 gives "59 min".
 */
fun Int.toText(): String {
    return if (this > 59) {
        String.format(Locale.getDefault(), "%d h %02d", this / 60, this % 60)
    } else {
        String.format(Locale.getDefault(), "%d min", this)
    }
}

/**
 * The match ignores case, so "jaune" and "JAUNE" both pick yellow. An empty or unknown value falls
 * back to the plain track background.
 */
fun String.toDrawableRes(): Int {
    return when {
        this.equals("Jaune", true) -> R.drawable.piv_bg_hall_yellow
        this.equals("Bleu", true) -> R.drawable.piv_bg_hall_blue
        else -> R.drawable.piv_bg_voie
    }
}

/**
 * Only a blue hall gets white text; yellow and every other value use charcoal grey.
 */
fun String.toColorTextOnHallRes(): Int {
    return when {
        this.equals("Bleu", true) -> R.color.white
        else -> R.color.charcoalGrey
    }
}
