/*
 * Converts train departure data between three shapes: the JSON-shaped input, the domain
 * PivServices model and the Realm-backed entities used for storage. toPivService and its helpers
 * replace each absent JSON field with an empty string, zero, false, an empty list or a fixed
 * status, so the domain object never holds a null there. toPivEntity and PivEntity.toPivServices
 * store and restore a train, but uic, services, isGL and composition are not stored and come back
 * as defaults. Statuses cross each boundary as text and are read back through the two
 * string-to-enum tables at the end.
 */
package com.quavinia.digitalfactory.ares.data.piv

import com.quavinia.digitalfactory.ares.commons.tools.toDateTime
import com.quavinia.digitalfactory.ares.commons.tools.toJsonValue
import com.quavinia.digitalfactory.ares.domain.piv.CarServices
import com.quavinia.digitalfactory.ares.domain.piv.CompositionServices
import com.quavinia.digitalfactory.ares.domain.piv.ElementServices
import com.quavinia.digitalfactory.ares.domain.piv.InformationStatusServices
import com.quavinia.digitalfactory.ares.domain.piv.PivServices
import com.quavinia.digitalfactory.ares.domain.piv.PlatformServices
import com.quavinia.digitalfactory.ares.domain.piv.Service
import com.quavinia.digitalfactory.ares.domain.piv.TrafficServices
import com.quavinia.digitalfactory.ares.domain.piv.TrainShortTermsInfo
import com.quavinia.digitalfactory.ares.domain.piv.TrainStatus
import com.quavinia.digitalfactory.ares.domain.piv.TrainSubStatus

import io.realm.RealmList

/**
 * The sub status comes from traffic.eventStatus, not from the information status itself. When
 * informationStatus is absent the result is UNKNOWN/UNKNOWN with delay 0, but when it is present
 * with no trainStatus the status becomes ONTIME. Null entries in the service list are dropped
 * before mapping.
 */
internal fun PivJson.toPivService(): PivServices = PivServices(
    direction = this.direction,
    trainNumber = trainNumber.orEmpty(),
    uic = this.uic.orEmpty(),
    scheduledTime = this.scheduledTime.orEmpty(),
    actualTime = this.actualTime.orEmpty(),
    trainType = this.trainType.orEmpty(),
    trainMode = this.trainMode.orEmpty(),
    informationStatus = informationStatus?.toInformationStatusServices(traffic.eventStatus
        ?: "") ?: InformationStatusServices(
        TrainStatus.UNKNOWN,
        TrainSubStatus.UNKNOWN, "",0),
    platform = this.platform?.toPlatformServices() ?: PlatformServices("",false,"",""),
    traffic = this.traffic.toTrafficServices(),
    composition = this.composition?.toCompositionServices() ?: CompositionServices(listOf()),
    trafficDetailsUrl = this.trafficDetailsUrl ?: "",
    statusModification = this.statusModification ?: "",
    trainShortTermsInfo = this.trainShortTermsInfo?.map { it.toTrainShortTerms() } ?: listOf(),
    services = this.service?.filterNotNull()?.map { it.toService()} ?: listOf(),
    missionCode = this.missionCode ?: "",
    trainLine = this.trainLine ?: "",
    isGL = this.isGL ?: false
)

/**
 * A missing element list gives a composition with no elements rather than a null.
 */
internal fun CompositionJson.toCompositionServices(): CompositionServices {
    return CompositionServices(this.elements?.map { it.toElementServices() } ?: listOf())
}

/**
 * Each numeric field is narrowed with toInt and falls back to 0 when absent, so a 0 cannot be told
 * apart from a missing value. The arguments are positional, so their order must match the
 * ElementServices constructor.
 */
internal fun ElementJson.toElementServices(): ElementServices {
    return ElementServices(this.listCars?.map { it.toCarServices() } ?: listOf(),
        this.orientationElement?.toInt() ?: 0,
        this.categoryMateriel ?: "",
        this.codeNature?.toInt() ?: 0,
        this.numberCarHead?.toInt() ?: 0,
        this.numberCarEnd?.toInt() ?: 0,
        this.rangElement?.toInt() ?: 0)
}
internal fun CarJson.toCarServices(): CarServices {
    return CarServices(this.rang ?: "")
}

/**
 * Every missing field becomes an empty string or an empty list, so the Service never holds a null.
 */
fun ServiceJson.toService(): Service{
    return Service(
        this.title ?: "",
        this.url ?: "",
        this.uic ?: listOf()
    )
}

/**
 * The sub status is parsed from eventString, which the caller supplies, so this object's own data
 * never decides it. For example, an eventString of "CREATION" gives TrainSubStatus.CREATION, and
 * an empty string gives UNKNOWN.
 */
fun InformationStatusJson.toInformationStatusServices(eventString:String): InformationStatusServices  {
    return InformationStatusServices(
        this.trainStatus?.toTrainStatus() ?: TrainStatus.ONTIME,
        eventString.toTrainSubStatus(),
        this.eventLevel ?: "",
        this.delay ?: 0
    )
}

/**
 * isTrackActive is passed through without a default, unlike the string fields next to it.
 */
fun PlatformJson.toPlatformServices(): PlatformServices {
    return PlatformServices(
        this.track ?: "",
        this.isTrackActive,
        this.trackGroupTitle ?: "",
        this.trackGroupValue ?: ""
    )
}

fun TrafficJson.toTrafficServices(): TrafficServices {
    return TrafficServices(
        this.origin ?: "",
        this.destination ?: "",
        this.oldOrigin ?: "",
        this.oldDestination ?: "",
        eventStatus  = this.eventStatus ?: "",
        eventLevel = this.eventLevel ?: "",
    )
}
/**
 * The dates are parsed with toDateTime only when present, and a missing date stays null.
 */
fun TrainShortTermInfoJson.toTrainShortTerms(): TrainShortTermsInfo {
    return TrainShortTermsInfo(
        this.description ?: "",
        this.source ?: "",
        this.category ?: "",
        this.startDate?.toDateTime(),
        this.endDate?.toDateTime()
    )
}

/**
 * informationStatus, platform and traffic must be set on the entity, because the !! operator
 * throws NullPointerException when any of them is null. The fields that toPivEntity does not store
 * are rebuilt here with fixed values: an empty uic, no services, isGL false and an empty
 * composition.
 */
fun PivEntity.toPivServices() : PivServices =  PivServices(
    direction = this.direction ?: "",
    trainNumber = this.trainNumber ?: "",
    uic = "",
    scheduledTime = this.scheduledTime ?: "",
    actualTime = this.actualTime ?: "",
    trainType = this.trainType ?: "",
    trainMode = this.trainMode ?: "",
    informationStatus = this.informationStatus!!.toInformationsStatusServices(),
    platform = this.platform!!.toPlatformServices(),
    traffic = this.traffic!!.toTrafficServices(),
    trafficDetailsUrl = this.trafficDetailsUrl ?: "",
    statusModification = this.statusModification ?: "",
    trainShortTermsInfo = this.trainShortTermsInfo?.map { it.toTrainShortInfoServices() } ?: mutableListOf(),
    trainLine = this.trainLine ?: "",
    missionCode = this.missionCode ?: "",
    services = listOf(),
    isGL = false,
    composition = CompositionServices(listOf())
)

/**
 * uic, services, isGL and composition are not written, so a round trip through this function and
 * PivEntity.toPivServices resets them to their defaults.
 */
fun PivServices.toPivEntity(): PivEntity {
    return PivEntity(
        direction = direction,
        trainNumber = trainNumber,
        scheduledTime = scheduledTime,
        actualTime = actualTime,
        trainType = trainType,
        trainMode = trainMode,
        informationStatus = informationStatus.toInformationsStatusEntity(),
        platform = platform.toPlatformEntity(),
        traffic = traffic.toTrafficEntity(),
        statusModification = statusModification,
        trafficDetailsUrl = trafficDetailsUrl,
        trainShortTermsInfo = RealmList<TrainShortTermsInfoEntity>().apply {
            // The list is filled inside apply so that the entity gets a RealmList rather than the
            // plain List that map returns.
            addAll(
                trainShortTermsInfo.map {
                    it.toTrainShortInfoEntity()
                }
            )
        },
        missionCode = missionCode,
        trainLine = trainLine
    )
}

fun InformationStatusEntity.toInformationsStatusServices() : InformationStatusServices = InformationStatusServices(
    trainStatus = trainStatus?.let {
        // The check is needed because DELETED is stored as its toString() text, which
        // toTrainStatus does not list, so it would otherwise read back as ONTIME. Only
        // "SUPPRESSION" and "SUPPRESSION_TOTALE" map to DELETED there.
        if (it == TrainStatus.DELETED.toString()) TrainStatus.DELETED else it.toTrainStatus()
    } ?: TrainStatus.ONTIME,
    trainSubStatus = trainSubStatus?.toTrainSubStatus() ?: TrainSubStatus.UNKNOWN,
    eventLevel = eventLevel ?: "",
    delay = delay
)

/**
 * The statuses are stored as their toString() text and read back through String.toTrainStatus and
 * toTrainSubStatus. Apart from the stored DELETED text, those only recognise the literal strings
 * listed there, so any other text comes back as ONTIME or UNKNOWN.
 */
fun InformationStatusServices.toInformationsStatusEntity() : InformationStatusEntity = InformationStatusEntity(
    trainStatus = trainStatus.toString(),
    trainSubStatus = trainSubStatus.toString(),
    eventLevel = eventLevel,
    delay = delay
)

/**
 * Each null column becomes an empty string, which mirrors the defaults used when reading
 * TrafficJson.
 */
fun TrafficEntity.toTrafficServices() : TrafficServices = TrafficServices(
    origin = origin ?: "",
    destination = destination ?: "",
    oldOrigin = oldOrigin ?: "",
    oldDestination = oldDestination ?: "",
    eventStatus = eventStatus ?: "",
    eventLevel = eventLevel ?: ""
)

fun TrafficServices.toTrafficEntity() : TrafficEntity = TrafficEntity(
    origin = origin,
    destination = destination,
    oldOrigin = oldOrigin,
    oldDestination = oldDestination,
    eventStatus = eventStatus,
    eventLevel = eventLevel
)

/**
 * A null isTrackActive reads back as false.
 */
fun PlatformEntity.toPlatformServices() : PlatformServices = PlatformServices(
    track = track ?: "",
    isTrackActive = isTrackActive ?: false,
    trackGroupTitle = trackGroupTitle ?: "",
    trackGroupValue = trackGroupValue ?: "",
)

fun PlatformServices.toPlatformEntity() : PlatformEntity = PlatformEntity(
    track = track,
    isTrackActive = isTrackActive,
    trackGroupTitle = trackGroupTitle,
    trackGroupValue = trackGroupValue,
)

/**
 * The stored date text is parsed back with toDateTime, which makes it the counterpart of the
 * toJsonValue call in toTrainShortInfoEntity.
 */
fun TrainShortTermsInfoEntity.toTrainShortInfoServices() : TrainShortTermsInfo = TrainShortTermsInfo(
    description =  description ?: "",
    source =  source ?: "",
    category =  category ?: "",
    startDate = startDate?.toDateTime(),
    endDate = endDate?.toDateTime()
)


/**
 * Dates are written with toJsonValue so that toTrainShortInfoServices can parse them again, and a
 * null date stays null.
 */
fun TrainShortTermsInfo.toTrainShortInfoEntity() : TrainShortTermsInfoEntity = TrainShortTermsInfoEntity(
    description = description,
    source = source,
    category = category,
    startDate = startDate?.toJsonValue(),
    endDate = endDate?.toJsonValue()
)

/**
 * Matching is exact and case-sensitive, and several codes collapse into one value.
 * "RETARD_PROJETE", "RETARD_OBSERVE" and "RETARD" all give RETARD, while "SUPPRESSION" and
 * "SUPPRESSION_TOTALE" both give DELETED. Any unlisted text, including an empty string or "ONTIME"
 * in upper case, falls back to ONTIME.
 */
fun String.toTrainStatus() : TrainStatus {
    return when (this) {
        "Ontime" -> TrainStatus.ONTIME
        "RETARD_PROJETE" -> TrainStatus.RETARD
        "RETARD_OBSERVE" -> TrainStatus.RETARD
        "RETARD" -> TrainStatus.RETARD
        "CREATION" -> TrainStatus.CREATION
        "CREATION_DETOURNEMENT" -> TrainStatus.CREATION_DETOURNEMENT
        "MODIFICATION_DESSERTE_AJOUTEE" -> TrainStatus.MODIFICATION_DESSERTE_AJOUTEE
        "MODIFICATION_DESSERTE_SUPPRIMEE" -> TrainStatus.MODIFICATION_DESSERTE_SUPPRIMEE
        "SUPPRESSION" -> TrainStatus.DELETED
        "SUPPRESSION_PARTIELLE" -> TrainStatus.SUPPRESSION_PARTIELLE
        "SUPPRESSION_TOTALE" -> TrainStatus.DELETED
        "SUPPRESSION_DETOURNEMENT" -> TrainStatus.SUPPRESSION_DETOURNEMENT
        else -> TrainStatus.ONTIME
    }
}

/**
 * The JSON path calls this on traffic.eventStatus, and the entity path calls it on the stored sub
 * status text. Any unlisted value, such as an empty string, gives UNKNOWN.
 */
fun String.toTrainSubStatus(): TrainSubStatus {
    return when (this) {
        "SUPPRESSION_PARTIELLE" -> TrainSubStatus.SUPPRESSION_PARTIELLE
        "SUPPRESSION_TOTALE" -> TrainSubStatus.SUPPRESSION_TOTALE
        "SUPPRESSION_DETOURNEMENT" -> TrainSubStatus.SUPPRESSION_DETOURNEMENT
        "MODIFICATION_DETOURNEMENT" -> TrainSubStatus.MODIFICATION_DETOURNEMENT
        "MODIFICATION_LIMITATION" -> TrainSubStatus.MODIFICATION_LIMITATION
        "MODIFICATION_PROLONGATION" -> TrainSubStatus.MODIFICATION_PROLONGATION
        "MODIFICATION_DESSERTE_AJOUTEE" -> TrainSubStatus.MODIFICATION_DESSERTE_AJOUTEE
        "CREATION" -> TrainSubStatus.CREATION
        "CREATION_DETOURNEMENT" -> TrainSubStatus.CREATION_DETOURNEMENT
        "MODIFICATION_DESSERTE_SUPPRIMEE" -> TrainSubStatus.MODIFICATION_DESSERTE_SUPPRIMEE
        else -> TrainSubStatus.UNKNOWN
    }
}
