/*
 * Converts domain train-information objects into the presentation models of a train detail screen.
 * toPivDetailUi is the entry point: it passes the given Resources to status, colour, icon and
 * platform helpers, builds the alert text through toAlertString and exceptionOldGareDepart, the
 * hall platform through toHallPlatform, and the composition through toCars. toCars walks the
 * composition elements in order and calls toCar on each, passing how many car groups were already
 * built so only the first group gets a head marker. Each function builds new objects from its
 * receiver and arguments.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains.details

import com.quavinia.digitalfactory.ares.domain.piv.CompositionServices
import com.quavinia.digitalfactory.ares.domain.piv.ElementServices
import com.quavinia.digitalfactory.ares.domain.piv.PivServices
import com.quavinia.digitalfactory.ares.domain.piv.Service
import com.quavinia.digitalfactory.ares.domain.piv.TrainStatus
import com.quavinia.digitalfactory.ares.domain.piv.TrainSubStatus
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.toDateFormatted
import com.quavinia.digitalfactory.ares.presentation.common.tools.ressources.Resources
import com.quavinia.digitalfactory.ares.presentation.common.tools.views.MixedListAdapter
import com.quavinia.digitalfactory.ares.presentation.ui.trains.isBusCancelled
import com.quavinia.digitalfactory.ares.presentation.ui.trains.isStationCancelled
import com.quavinia.digitalfactory.ares.presentation.ui.trains.isTrainCancelled
import com.quavinia.digitalfactory.ares.presentation.ui.trains.toColorTextOnHall
import com.quavinia.digitalfactory.ares.presentation.ui.trains.toDrawable
import com.quavinia.digitalfactory.ares.presentation.ui.trains.toDrawableArrival
import com.quavinia.digitalfactory.ares.presentation.ui.trains.toDrawableDepart
import com.quavinia.digitalfactory.ares.presentation.ui.trains.toEventColor
import com.quavinia.digitalfactory.ares.presentation.ui.trains.toImageLine
import com.quavinia.digitalfactory.ares.presentation.ui.trains.toImageMode
import com.quavinia.digitalfactory.ares.presentation.ui.trains.toResString
import com.quavinia.digitalfactory.ares.presentation.ui.trains.toText
import com.quavinia.digitalfactory.ares.presentation.ui.trains.toTrainShortTermsInfoUi

/**
 * isDeparture chooses the departure or arrival icon and whether any alert text is produced.
 * shouldAnimatePlatform needs an active track plus a non-empty group title, group value and track.
 * A delay of 0 becomes an empty string so no delay text shows, while delayColor is still derived
 * from the raw value.
 */
fun PivServices.toPivDetailUi(androidResources: Resources, isDeparture: Boolean): PivDetailUi {
    return PivDetailUi(
        status = informationStatus.trainStatus.toResString(
            androidResources,
            informationStatus.trainSubStatus,
            trainMode,
            traffic.destination,
            statusModification
        ),
        statusColor = informationStatus.trainSubStatus.toEventColor(
            androidResources = androidResources,
            eventLevel = traffic.eventLevel,
            eventInfoLevel = informationStatus.eventLevel,
            statusModification = statusModification,
            oldGare = traffic.oldDestination
        ),
        alert = toAlertString(
            androidResources, isDeparture
        ),
        alertIcon = if (isDeparture) informationStatus.trainSubStatus.toDrawableDepart(
            androidResources, informationStatus.trainStatus
        )
        else informationStatus.trainSubStatus.toDrawableArrival(
            androidResources
        ),
        shortInfo = trainShortTermsInfo.map { it.toTrainShortTermsInfoUi(androidResources) },
        hallPlatform = toHallPlatform(androidResources),
        isTrackActive = platform.isTrackActive,
        shouldAnimatePlatform = platform.isTrackActive && (platform.trackGroupTitle.isNotEmpty() && platform.trackGroupValue.isNotEmpty() && platform.track.isNotEmpty()),
        time = scheduledTime.toDateFormatted(),
        delay = if (informationStatus.delay == 0) "" else informationStatus.delay.toText(),
        delayColor = informationStatus.delay.toDrawable(androidResources),

        destinationStation = traffic.destination,
        oldOriginStation = traffic.oldOrigin,
        oldDestinationStation = traffic.oldDestination,
        originStation = traffic.origin,
        isTrainCanceled = informationStatus.trainStatus.isTrainCancelled(),
        isBusCanceled = Pair(
            informationStatus.trainStatus,
            trainMode
        ).isBusCancelled(),
        isStationCanceled = informationStatus.trainStatus.isStationCancelled(),
        missionCode = missionCode,

        trainTypeImg = trainType.toImageMode(),
        trainLine = trainLine.toImageLine(),
        composition = composition.toCars(),
        trainType = trainType,
        services = services.map { it.toServiceUi() }
    )

}


/**
 * Arrivals get an empty alert; departures take the first matching rule of exceptionOldGareDepart.
 */
fun PivServices.toAlertString(androidResources: Resources, isDeparture: Boolean) =
    if (isDeparture) informationStatus.trainSubStatus.exceptionOldGareDepart(
        androidResources,
        informationStatus.trainStatus,
        traffic.destination,
        traffic.oldDestination,
        traffic.origin,
        traffic.oldOrigin
    ) else ""


/**
 * trackGroupValue feeds the shown number, the text colour and the drawable, while track becomes
 * wayNumber.
 */
fun PivServices.toHallPlatform(androidResources: Resources) =
    PivDetailHallPlatform(
        trackTitle = platform.trackGroupTitle,
        trackNumber = platform.trackGroupValue,
        wayNumber = platform.track,
        colorHall = platform.trackGroupValue.toColorTextOnHall(androidResources),
        trackDrawable = platform.trackGroupValue.toDrawable(androidResources)
    )

/**
 * toCar compares these against the trimmed categoryMateriel, so surrounding spaces do not stop a
 * match.
 */
const val CATEGORY_MATERIEL_FFW = "FFW"
const val CATEGORY_MATERIEL_Z = "-Z"
const val CATEGORY_MATERIEL_BB = "BB"


fun TrainSubStatus.exceptionOldGareDepart(
    androidResources: Resources,
    trainStatus: TrainStatus,
    destination: String,
    oldDestination: String,
    origin: String,
    oldOrigin: String
) =
    when {
        // Checked first, so a detoured suppression with a former origin shows the exceptional
        // departure from the current origin even when oldDestination is also set.
        trainStatus == TrainStatus.SUPPRESSION_DETOURNEMENT && oldOrigin.isNotEmpty() -> {
            androidResources.getString(R.string.piv_exceptional_departure, origin)
        }
        // Otherwise a former destination gives the current destination followed by the arrival
        // string, e.g. destination "Lyon" with a non-empty oldDestination yields "Lyon" plus that
        // suffix; a prolongation sub-status skips this.
        this != TrainSubStatus.MODIFICATION_PROLONGATION && oldDestination.isNotEmpty() -> {
            destination + androidResources.getString(R.string.piv_exceptional_arrival)
        }
        else -> ""
    }


/**
 * Arrival counterpart: only the former-destination rule applies, with the same prolongation
 * exclusion.
 */
fun TrainSubStatus.exceptionOldGareArrival(
    androidResources: Resources,
    destination: String,
    oldDestination: String
) = when {
    this != TrainSubStatus.MODIFICATION_PROLONGATION && oldDestination.isNotEmpty() -> {
        destination + androidResources.getString(R.string.piv_exceptional_arrival)
    }
    else -> ""
}


/**
 * Elements whose head and end numbers are equal are skipped. A Cars entry is added for every other
 * element even when toCar returns an empty list, so an excluded category still raises the size
 * seen by later elements.
 */
fun CompositionServices.toCars(): List<Cars> {
    val carsResult = mutableListOf<Cars>()

    elements.forEach { car ->
        if ((car.numberCarHead != car.numberCarEnd)) {
            carsResult.add(Cars(car.toCar(carsResult.size)))
        }
    }
    return carsResult
}

/**
 * size is the number of car groups already built; 0 makes this group start with HeadCarUi,
 * anything else with a left EndCarUi. Example: head 8, end 5, codeNature 1, size 0 gives raw 5, 6,
 * 7, 8, then Head, 8, 7, 6, 5, right End.
 */
fun ElementServices.toCar(size: Int): List<MixedListAdapter.Item> {
    val carsListRaw = mutableListOf<MixedListAdapter.Item>()
    val carsResult = mutableListOf<MixedListAdapter.Item>()
    var carStart =
        if (numberCarHead > numberCarEnd) numberCarEnd else numberCarHead
    val carEnd = if (numberCarHead > numberCarEnd) numberCarHead else numberCarEnd
    if (carStart != carEnd) {
        // Elements of these material categories produce no car items
        if (categoryMateriel.trim() != CATEGORY_MATERIEL_FFW && categoryMateriel.trim() != CATEGORY_MATERIEL_Z && categoryMateriel.trim() != CATEGORY_MATERIEL_BB) {
            // Inclusive, so the range yields carEnd - carStart + 1 items.
            while (carStart <= carEnd) {

                // codeNature 1 marks an available car; any other value renders as not available
                // with the same number.
                if (codeNature == 1) {

                    carsListRaw.add(CarUi(carStart.toString()))
                } else {
                    carsListRaw.add(NotAvailableCarUi(carStart.toString()))

                }
                carStart++

            }
                // Reversing restores head-to-end order when the head carries the higher number.
                if (numberCarHead > numberCarEnd) {
                    carsResult.addAll(carsListRaw.reversed())
                } else {
                    carsResult.addAll(carsListRaw)
                }
                // Markers are inserted after the numbered cars are added, so index 0 puts them in
                // front and the right-hand end then closes the group.
                if (size == 0) {
                    carsResult.add(0, HeadCarUi(isCarFromLeft = true))
                } else {
                    carsResult.add(0, EndCarUi(isCarFromLeft = true))
                }
                carsResult.add(EndCarUi(isCarFromLeft = false))
            }
        }

    return carsResult
}

/**
 * Only the service url is carried to the UI model.
 */
fun Service.toServiceUi() = ServiceUi(url)
