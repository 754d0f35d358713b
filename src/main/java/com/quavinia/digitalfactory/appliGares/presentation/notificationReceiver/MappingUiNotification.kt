/*
 * Turns a PivServices train record into the title, body text and tracking label of a train
 * notification, worded by direction and by ModificationType. toPivNotificationUi is the entry
 * point: it reads station, train and platform fields and passes them to getNotificationTitle and
 * generateNotificationContent, which both pick Android string resources by modification type.
 * toTrackedTrainTypeValues gives a fixed French label for each type, and toNotifText formats the
 * delay in minutes. The functions keep no state, so they can be called in any order.
 */
package com.quavinia.digitalfactory.appliGares.presentation.notificationReceiver

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.tools.ressources.Resources
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.mapping.generateTrainDetailsTitle
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.mapping.toImageLine
import com.quavinia.digitalfactory.appliGares.presentation.stationList.StationUi
import com.quavinia.digitalfactory.ares.commons.tools.date.toHours
import com.quavinia.digitalfactory.ares.commons.tools.date.toLocalDateTime
import com.quavinia.digitalfactory.ares.commons.tools.date.toTimeStamp
import com.quavinia.digitalfactory.domain.notification.ModificationType
import com.quavinia.digitalfactory.domain.notification.ModificationType.*
import com.quavinia.digitalfactory.domain.piv.PivServices
import java.util.Locale

/**
 * isDeparture picks the destination or the origin and the departure or arrival wording. A track
 * that is not active is passed as an empty platform, so platform texts show the label with no
 * number. The content gets scheduledTime as an hours string, while PivNotificationUi gets the raw
 * value.
 */
fun PivServices.toPivNotificationUi(
    stationDetails: StationUi,
    isDeparture: Boolean,
    androidResources: Resources,
    stationUic: String,
    modificationType: ModificationType = ModificationType.NONE
): PivNotificationUi =
    PivNotificationUi(
        stationUic,
        stationDetails.name,
        trainNumber,
        stationDetails.mapType,
        trainType,
        isDeparture,
        generateNotificationContent(
            androidResources = androidResources,
            trainNumber = trainNumber,
            scheduledTime = scheduledTime.toTimeStamp().toLocalDateTime().toHours(),
            stationName = stationDetails.name,
            trainHallTitle = platform.trackGroupTitle,
            trainHallNumber = platform.trackGroupValue,
            platform = if (platform.isTrackActive) platform.track else "",
            trainType = trainType,
            missionCode = missionCode,
            trainLine = trainLine,
            isDeparture = isDeparture,
            delayValue = informationStatus.delay.toNotifText(),
            modificationType = modificationType
        ),
        if (isDeparture) traffic.destination else traffic.origin,
        scheduledTime,
        getNotificationTitle(
            androidResources,
            modificationType,
            isDeparture
        ),
        generateTrainDetailsTitle(
            trainType,
            missionCode,
            trainNumber,
            trainLine.toImageLine()
        ).toString(),
        modificationType.toTrackedTrainTypeValues()
    )

/**
 * The when has no else branch, so a new ModificationType constant fails to compile until it is
 * given a label here. SUPPRESSION_TOTALE shares the deletion label, but SUPPRESSION_PARTIELLE
 * counts as a circulation change.
 */
fun ModificationType.toTrackedTrainTypeValues(): String {
    return when (this) {
        TRAIN_DELETED, SUPPRESSION_TOTALE -> "suppression train"
        TRAIN_DELAYED -> "retard train"
        SUPPRESSION_PARTIELLE,
        MODIFICATION_LIMITATION,
        MODIFICATION_DETOURNEMENT,
        MODIFICATION_DESSERTE_SUPPRIMEE -> "modification circulation"
        HALL_AND_WAY_ANNOUNCED -> "annonce voie et hall"
        HALL_ANNOUNCED -> "annonce hall"
        WAY_ANNOUNCED -> "annonce voie"
        HALL_AND_WAY_MODIFIED -> "modification voie et hall"
        WAY_MODIFIED -> "modification voie"
        HALL_MODIFIED -> "modification hall"
        NONE -> "Aucune modification"
    }
}

/**
 * Above 59 the value is split into hours and zero-padded minutes, with the hour padded to width 2:
 * 125 gives " 2h05", 600 gives "10h00". 59, 0 and negative values stay as minutes: "59 min", "-5
 * min".
 */
fun Int.toNotifText(): String {
    return if (this > 59) String.format(
        Locale.getDefault(),
        "%2dh%02d",
        this / 60,
        this % 60
    )
    else String.format(
        Locale.getDefault(),
        "%d min",
        this
    )
}

/**
 * The else branch covers NONE and falls back to a plain departure or arrival title. Total and
 * partial suppression share one title, and only MODIFICATION_LIMITATION also depends on direction.
 */
private fun getNotificationTitle(
    androidResources: Resources,
    modificationType: ModificationType,
    isDeparture: Boolean
) = when (modificationType) {
    TRAIN_DELETED -> androidResources.getString(R.string.deleted_notification_title)
    TRAIN_DELAYED -> androidResources.getString(R.string.delay_notification_title)
    SUPPRESSION_PARTIELLE,
    SUPPRESSION_TOTALE -> androidResources.getString(R.string.partial_delete_notification_title)
    MODIFICATION_DETOURNEMENT -> androidResources.getString(R.string.modified_path_notification_title)
    MODIFICATION_LIMITATION -> if (isDeparture) androidResources.getString(R.string.modification_limitation_departure_notification_title)
    else androidResources.getString(R.string.modification_limitation_arrival_notification_title)
    MODIFICATION_DESSERTE_SUPPRIMEE -> androidResources.getString(R.string.modification_desserte_deleted_notification_title)
    HALL_AND_WAY_ANNOUNCED -> androidResources.getString(R.string.way_hall_notification_title)
    HALL_ANNOUNCED -> androidResources.getString(R.string.hall_notification_title)
    WAY_ANNOUNCED -> androidResources.getString(R.string.way_notification_title)
    HALL_AND_WAY_MODIFIED -> androidResources.getString(R.string.way_hall_modif_notification_title)
    WAY_MODIFIED -> androidResources.getString(R.string.way_modif_notification_title)
    HALL_MODIFIED -> androidResources.getString(R.string.hall_modif_notification_title)
    else -> if (isDeparture) androidResources.getString(R.string.departure_notif_title)
    else androidResources.getString(R.string.arrival_notif_title)
}

private fun generateNotificationContent(
    androidResources: Resources,
    trainNumber: String,
    scheduledTime: String,
    stationName: String,
    trainHallTitle: String,
    trainHallNumber: String,
    platform: String,
    trainType: String,
    missionCode: String,
    trainLine: String,
    isDeparture: Boolean,
    delayValue: String,
    modificationType: ModificationType
): String {
    val yourTrain = androidResources.getString(R.string.your_trip)
    // With no line and no mission code, the train number is shown after "n°". Otherwise the number
    // is dropped and whichever of line and mission code is present is appended. For example, type
    // "TER" with only mission "ABCD" gives "<your_trip> TER ABCD".
    val trainDetails = if (trainLine.isEmpty() && missionCode.isEmpty()) {
        "$yourTrain $trainType n° $trainNumber"
    } else {
        StringBuilder("$yourTrain $trainType").apply {
            if (trainLine.isNotEmpty()) {
                append(" $trainLine")
            }
            if (missionCode.isNotEmpty()) {
                append(" $missionCode")
            }
        }.toString()
    }

    // With no hall title, the hall part is empty, even if trainHallNumber is set.
    val trainHall = if (trainHallTitle.isNotEmpty()) "$trainHallTitle $trainHallNumber" else ""
    // The platform label is always present and ends with a space, even when platform is empty.
    val platformText = "${androidResources.getString(R.string.piv_platform)} $platform "
    val announcedText = androidResources.getString(R.string.announced_text)
    val modifiedText = androidResources.getString(R.string.modified_hall_and_way_text)
    val departureTime = androidResources.getString(R.string.departure_time)
    val scheduleArrivalTime = androidResources.getString(R.string.scheduled_arrival_time)
    val arrivalStationString = androidResources.getString(R.string.arrival_station)
    // For arrivals, the time sits between the arrival_station and at_station strings, and the
    // station name follows in destination.
    val arrivalStationName = arrivalStationString + ' ' + scheduledTime + ' ' + androidResources.getString(R.string.at_station)

    // Departure text names the station before the scheduled time. Arrival text uses
    // arrivalStationName, so the time comes first.
    val destination = if (isDeparture) "$departureTime $stationName, $scheduleArrivalTime $scheduledTime" else "$arrivalStationName $stationName"
    val delayMessage = "${androidResources.getString(R.string.delay_text)} $delayValue"
    val deletedMessage = androidResources.getString(R.string.delete_text)
    val notScheduleLineMessage =
        androidResources.getString(R.string.not_serving_planned_station_text)
    val notServing =
        androidResources.getString(R.string.not_serving_text)

    // Suppression and circulation-change texts leave out destination and time. The else branch,
    // reached by NONE, returns an empty body.
    return when (modificationType) {
        TRAIN_DELETED -> "$trainDetails, $destination, $deletedMessage"
        TRAIN_DELAYED -> "$trainDetails, $destination, $announcedText $delayMessage"
        SUPPRESSION_PARTIELLE, SUPPRESSION_TOTALE -> "$trainDetails $notServing $stationName"
        MODIFICATION_DETOURNEMENT, MODIFICATION_LIMITATION, MODIFICATION_DESSERTE_SUPPRIMEE ->
            "$trainDetails $notScheduleLineMessage"
        HALL_AND_WAY_ANNOUNCED -> "$trainDetails, $destination, $announcedText $trainHall, $platformText"
        HALL_ANNOUNCED -> "$trainDetails, $destination, $announcedText $trainHall"
        WAY_ANNOUNCED -> "$trainDetails, $destination, $announcedText $platformText"
        HALL_AND_WAY_MODIFIED -> "$trainDetails, $destination, $modifiedText $trainHall, $platformText"
        WAY_MODIFIED -> "$trainDetails, $destination, $modifiedText $platformText"
        HALL_MODIFIED -> "$trainDetails, $destination, $modifiedText $trainHall"
        else -> ""
    }
}
