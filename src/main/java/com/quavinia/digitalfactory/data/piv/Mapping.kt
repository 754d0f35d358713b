/*
 * Converts nullable JSON objects for a train and its stops, composition, platform and stations
 * into non-null domain models. Each missing field becomes an empty string, zero, false, an empty
 * list or a placeholder object. toPivService is the entry point: it hands each nested object to
 * the smaller toXxx extensions and passes the traffic event status into the information-status
 * mapping, so the sub status comes from traffic and not from the status object. Status strings are
 * matched exactly against fixed literals, and unmatched values fall back to a default enum.
 */
package com.quavinia.digitalfactory.data.piv

import com.quavinia.digitalfactory.domain.piv.AlternativeMeansServices
import com.quavinia.digitalfactory.domain.piv.Brand
import com.quavinia.digitalfactory.domain.piv.CarServices
import com.quavinia.digitalfactory.domain.piv.CompositionServices
import com.quavinia.digitalfactory.domain.piv.ElementServices
import com.quavinia.digitalfactory.domain.piv.InformationStatusServices
import com.quavinia.digitalfactory.domain.piv.JourneyStop
import com.quavinia.digitalfactory.domain.piv.PivServices
import com.quavinia.digitalfactory.domain.piv.PlatformServices
import com.quavinia.digitalfactory.domain.piv.Presentation
import com.quavinia.digitalfactory.domain.piv.Service
import com.quavinia.digitalfactory.domain.piv.TrackPosition
import com.quavinia.digitalfactory.domain.piv.TrafficServices
import com.quavinia.digitalfactory.domain.piv.TrainShortTermsInfo
import com.quavinia.digitalfactory.domain.piv.TrainStatus
import com.quavinia.digitalfactory.domain.piv.TrainSubStatus
import com.quavinia.digitalfactory.domain.piv.search.PivStation

/**
 * Used together with classCodeType when toPivService picks a reservation element; an element is
 * chosen only if both its classCode and type equal these constants exactly.
 */
const val classCode = "OCEB"
const val classCodeType = "Réservation Obligatoire"

/**
 * Builds the full domain object, reading traffic without a null check while every other nested
 * object has a fallback. A missing informationStatus yields UNKNOWN/UNKNOWN, but a present one
 * with a null trainStatus yields ONTIME. stopsNumber maps null or "" to 0 and "12" to 12, and text
 * that is not a number makes toInt throw NumberFormatException.
 */
internal fun PivJson.toPivService(): PivServices {
    return PivServices(
        direction = this.direction,
        trainNumber = this.trainNumber ?: "",
        uic = this.uic ?: "",
        scheduledTime = this.scheduledTime ?: "",
        actualTime = this.actualTime ?: "",
        trainType = this.trainType ?: "",
        trainMode = this.trainMode ?: "",
        informationStatus = this.informationStatus?.toInformationStatusServices(traffic.eventStatus ?: "") ?: InformationStatusServices(
            TrainStatus.UNKNOWN, TrainSubStatus.UNKNOWN, "", 0
        ),
        platform = this.platform?.toPlatformServices()
            ?: PlatformServices("", false, "", "", "", TrackPosition("", 0.0, 0.0, 0)),
        traffic = this.traffic.toTrafficServices(),
        trafficDetailsUrl = this.trafficDetailsUrl ?: "",
        statusModification = this.statusModification ?: "",
        trainShortTermsInfo = this.trainShortTermsInfo?.map { it.toTrainShortTerms() }
            ?: emptyList(),
        trainLine = this.trainLine ?: "",
        missionCode = this.missionCode ?: "",
        isGL = this.isGL ?: false,
        composition = this.composition?.toCompositionServices()
            ?: CompositionServices(listOf()),
        services = this.service?.map { it.toService() } ?: listOf(),
        alternativesMeans = this.alternativeMeans?.map {
            // The alternative-means fields are copied as they are, with no empty-string defaults.
            AlternativeMeansServices(
                it.trainType,
                it.trainMode,
                it.trainNumber
            )
        } ?: emptyList(),
        brand = Brand(this.brand?.pictoUrl ?: "", this.brand?.label ?: ""),
        stationName = this.stationName ?: "",
        presentation = this.presentationJson?.toPresentation()
            ?: Presentation("", ""),
        stops = this.stops ?: emptyList(),
        isLeft = this.isLeft,
        trainLength = this.trainLength ?: "",
        stopsNumber = this.stopsNumber?.let { if (it.isNotEmpty()) it.toInt() else 0 } ?: 0,
        reservationType = this.listeReservations?.reservationElement?.let { reservations ->
            val selectedReservation =
                reservations.firstOrNull { it.classCode == classCode && it.type == classCodeType }
            // Because the filter requires type == classCodeType, this is either that constant or
            // "" when no element matches or the reservation list is absent.
            selectedReservation?.type ?: ""
        } ?: "",
        journeyStops = this.journeyStops?.map { it.toJourneyStop() } ?: emptyList()
    )
}

/**
 * A null element list gives a composition with no elements, and each present element is mapped in
 * order.
 */
internal fun CompositionJson.toCompositionServices(): CompositionServices {
    return CompositionServices(
        elements = this.elements?.map { it.toElementServices() } ?: emptyList()
    )
}

/**
 * Each numeric field arrives as text and is parsed with toInt. Null gives 0, but any non-numeric
 * text, including an empty string, throws NumberFormatException.
 */
internal fun ElementJson.toElementServices(): ElementServices {
    return ElementServices(
        listCars = this.listCars?.map { it.toCarServices() } ?: emptyList(),
        codeNature = this.codeNature?.let { it.toInt() } ?: 0,
        rangElement = this.rangElement?.let { it.toInt() } ?: 0,
        orientationElement = this.orientationElement?.let { it.toInt() } ?: 0,
        numberCarHead = this.numberCarHead?.let { it.toInt() } ?: 0,
        categoryMateriel = this.categoryMateriel ?: "",
        numberCarEnd = this.numberCarEnd?.let { it.toInt() } ?: 0
    )
}

/**
 * A car keeps only its rank, and a null rank becomes "".
 */
internal fun CarJson.toCarServices(): CarServices {
    return CarServices(
        rang = this.rang ?: ""
    )
}

/**
 * The service's uic list is kept as given, or an empty list when null.
 */
internal fun ServiceJson.toService(): Service {
    return Service(
        title = this.title ?: "",
        url = this.url ?: "",
        uic = this.uic ?: listOf()
    )
}

/**
 * colorCode and textColorCode map to codeColor and textCodeColor, and null gives "".
 */
internal fun PresentationJson.toPresentation(): Presentation {
    return Presentation(
        codeColor = this.colorCode ?: "",
        textCodeColor = this.textColorCode ?: ""
    )
}

/**
 * The main status comes from this object, while the sub status comes only from eventString. For
 * example, trainStatus "RETARD_PROJETE" with eventString "MODIFICATION" gives RETARD and
 * MODIFICATION. A null trainStatus gives ONTIME and a null delay gives 0.
 */
internal fun InformationStatusJson.toInformationStatusServices(eventString: String): InformationStatusServices {
    return InformationStatusServices(
        trainStatus = this.trainStatus?.toTrainStatus() ?: TrainStatus.ONTIME,
        trainSubStatus = eventString.toTrainSubStatus(),
        eventLevel = this.eventLevel ?: "",
        delay = this.delay ?: 0
    )
}

/**
 * isTrackActive is passed through without a default. A missing track position becomes an empty
 * track at 0.0, 0.0, level 0, the same placeholder the other mappers use.
 */
internal fun PlatformJson.toPlatformServices(): PlatformServices {
    return PlatformServices(
        track = this.track ?: "",
        isTrackActive = this.isTrackActive,
        trackGroupTitle = this.trackGroupTitle ?: "",
        trackGroupValue = this.trackGroupValue ?: "",
        backgroundColor = this.backgroundColor ?: "",
        trackPosition = this.trackPosition?.toTrackPosition()
            ?: TrackPosition("", 0.0, 0.0, 0)
    )
}

/**
 * Missing coordinates become 0.0 and a missing level becomes 0, so a real position at 0.0, 0.0
 * looks the same as an absent one.
 */
internal fun TrackPositionJson.toTrackPosition(): TrackPosition {
    return TrackPosition(
        track = this.track ?: "",
        latitude = this.latitude ?: 0.0,
        longitude = this.longitude ?: 0.0,
        level = this.level ?: 0,
    )
}

/**
 * Both current and previous origin and destination are kept, so callers can compare them, and each
 * null becomes "".
 */
internal fun TrafficJson.toTrafficServices(): TrafficServices {
    return TrafficServices(
        origin = this.origin ?: "",
        destination = this.destination ?: "",
        oldOrigin = this.oldOrigin ?: "",
        oldDestination = this.oldDestination ?: "",
        eventStatus = this.eventStatus ?: "",
        eventLevel = this.eventLevel ?: ""
    )
}

/**
 * Start and end dates stay as unparsed strings, and a null becomes "".
 */
internal fun TrainShortTermInfoJson.toTrainShortTerms(): TrainShortTermsInfo {
    return TrainShortTermsInfo(
        description = this.description ?: "",
        source = this.source ?: "",
        category = this.category ?: "",
        startDate = this.startDate ?: "",
        endDate = this.endDate ?: ""
    )
}

/**
 * Matching is case-sensitive. "Ontime" is mixed case, so "ONTIME" only reaches ONTIME through
 * else. "RETARD", "RETARD_OBSERVE" and "RETARD_PROJETE" all become RETARD, and "SUPPRESSION"
 * becomes DELETED. Unknown text gives ONTIME, so this function never returns UNKNOWN.
 */
internal fun String.toTrainStatus(): TrainStatus {
    return when (this) {
        "Ontime" -> TrainStatus.ONTIME
        "RETARD" -> TrainStatus.RETARD
        "SUPPRESSION" -> TrainStatus.DELETED
        "CREATION" -> TrainStatus.CREATION
        "MODIFICATION_DESSERTE_AJOUTEE" -> TrainStatus.MODIFICATION_DESSERTE_AJOUTEE
        "CREATION_DETOURNEMENT" -> TrainStatus.CREATION_DETOURNEMENT
        "SUPPRESSION_TOTALE" -> TrainStatus.SUPPRESSION_TOTALE
        "MODIFICATION_DESSERTE_SUPPRIMEE" -> TrainStatus.MODIFICATION_DESSERTE_SUPPRIMEE
        "RETARD_OBSERVE" -> TrainStatus.RETARD
        "RETARD_PROJETE" -> TrainStatus.RETARD
        "SUPPRESSION_DETOURNEMENT" -> TrainStatus.SUPPRESSION_DETOURNEMENT
        "SUPPRESSION_PARTIELLE" -> TrainStatus.SUPPRESSION_PARTIELLE
        else -> TrainStatus.ONTIME
    }
}

/**
 * Unlike toTrainStatus, unmatched text, including "", gives UNKNOWN. There is no delay entry, so
 * "RETARD" also gives UNKNOWN here.
 */
internal fun String.toTrainSubStatus(): TrainSubStatus {
    return when (this) {
        "SUPPRESSION" -> TrainSubStatus.SUPPRESSION
        "CREATION" -> TrainSubStatus.CREATION
        "MODIFICATION_DESSERTE_AJOUTEE" -> TrainSubStatus.MODIFICATION_DESSERTE_AJOUTEE
        "MODIFICATION_LIMITATION" -> TrainSubStatus.MODIFICATION_LIMITATION
        "MODIFICATION_DETOURNEMENT" -> TrainSubStatus.MODIFICATION_DETOURNEMENT
        "CREATION_DETOURNEMENT" -> TrainSubStatus.CREATION_DETOURNEMENT
        "SUPPRESSION_TOTALE" -> TrainSubStatus.SUPPRESSION_TOTALE
        "MODIFICATION_PROLONGATION" -> TrainSubStatus.MODIFICATION_PROLONGATION
        "MODIFICATION_DESSERTE_SUPPRIMEE" -> TrainSubStatus.MODIFICATION_DESSERTE_SUPPRIMEE
        "SUPPRESSION_DETOURNEMENT" -> TrainSubStatus.SUPPRESSION_DETOURNEMENT
        "SUPPRESSION_PARTIELLE" -> TrainSubStatus.SUPPRESSION_PARTIELLE
        "MODIFICATION" -> TrainSubStatus.MODIFICATION
        else -> TrainSubStatus.UNKNOWN
    }
}

/**
 * The JSON stationName field becomes the domain name, and a null uic or name becomes "".
 */
internal fun PivStationJson.toPivStation(): PivStation {
    return PivStation(
        uic = this.uic ?: "",
        name = this.stationName ?: "",
    )
}

/**
 * Passes "" as the event string, so any stop that has an informationStatus always gets sub status
 * UNKNOWN. A missing informationStatus gives UNKNOWN for both statuses, and a null downtime
 * becomes 0.
 */
private fun JourneyStopJson.toJourneyStop(): JourneyStop {
    return JourneyStop(
        scheduledTime = this.scheduledTime ?: "",
        actualTime = this.actualTime ?: "",
        informationStatus = this.informationStatus?.toInformationStatusServices("") ?: InformationStatusServices(TrainStatus.UNKNOWN, TrainSubStatus.UNKNOWN, "", 0),
        platform = this.platform?.toPlatformServices() ?: PlatformServices("",false, "", "", "", TrackPosition("", 0.0, 0.0, 0)),
        stationName = this.stationName ?: "",
        statusModification = this.statusModification ?: "",
        trainShortTermsInfo = this.trainShortTermsInfo?.map { it.toTrainShortTerms() } ?: emptyList(),
        downtime = this.downtime ?: 0,
        isNewOrigin = this.isNewOrigin ?: false,
        isNewDestination = this.isNewDestination ?: false,
        uic = this.uic ?: ""
    )
}
