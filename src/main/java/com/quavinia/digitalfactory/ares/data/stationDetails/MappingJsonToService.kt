/*
 * Turns the parsed station details JSON tree into domain service objects, one extension function
 * per JSON type, with toStationDetailsService as the entry point. The station uic is passed down,
 * so a point of interest lacking its own uic inherits it. Moments hold only point ids, so each
 * moment is paired with the station's full point list, and getPoiList resolves those ids into
 * mapped, name-sorted points. Most absent values become empty strings, zero, false or empty lists,
 * while some nested objects stay null.
 */
package com.quavinia.digitalfactory.ares.data.stationDetails

import com.quavinia.digitalfactory.ares.domain.stationDetails.BankHolidaysServices
import com.quavinia.digitalfactory.ares.domain.stationDetails.DepartementService
import com.quavinia.digitalfactory.ares.domain.stationDetails.EnseigneService
import com.quavinia.digitalfactory.ares.domain.stationDetails.ImagesPoi
import com.quavinia.digitalfactory.ares.domain.stationDetails.LogoService
import com.quavinia.digitalfactory.ares.domain.stationDetails.Moment
import com.quavinia.digitalfactory.ares.domain.stationDetails.OpeningTimePoiService
import com.quavinia.digitalfactory.ares.domain.stationDetails.OpeningTimesService
import com.quavinia.digitalfactory.ares.domain.stationDetails.PoiAccessibilityService
import com.quavinia.digitalfactory.ares.domain.stationDetails.PointInteretService
import com.quavinia.digitalfactory.ares.domain.stationDetails.StationDetailsService

fun StationDetailsJson.toStationDetailsService(): StationDetailsService {
    // Read once so the same fallback uic reaches every point and every moment; an absent uic
    // becomes an empty string.
    val uic: String = this.uic ?: ""
    return StationDetailsService(
        uic = uic,
        nom = this.nom ?: "",
        adresse = this.adresse ?: "",
        codePostal = this.codePostal ?: "",
        ville = this.ville ?: "",
        telephone = this.telephone ?: "",
        latitude = this.latitude ?: "",
        longitude = this.longitude ?: "",
        isGoogleIndoor = this.isGoogleIndoor,
        isGP = this.isGP ?: false,
        numeroDepartement = this.numeroDepartement ?: "",
        pointInteret = this.pointInteret.map { pointJson ->
            pointJson.toPointInteretService(uic)
        },
        departement = this.departement?.toDepartmentService()
            ?: DepartementService(
                "",
                "",
                listOf()
            ),
        moments = this.moments?.map { pair ->
            (pair to this.pointInteret).toMoment(uic)
        } ?: emptyList(),
        infoStation = this.infoStation?.map { infoStation ->
            infoStation.toInfoStation()
        }
            ?: emptyList(),
    )
}

/**
 * A missing id or name becomes an empty string and missing holidays become an empty list; this
 * mapper serves both the station department and each point's department.
 */
fun DepartmentJson.toDepartmentService() = DepartementService(
    id = this.id ?: "",
    nom = this.nom ?: "",
    holidays = this.holidays?.map { holiday ->
        holiday.toHolidaysService()
    } ?: mutableListOf()
)

/**
 * nom, dateJourFerieExceptionnel and nbJourPaques pass through unchanged; a missing numeroMois or
 * numeroJour becomes 0.
 */
fun BankHolidaysJson.toHolidaysService() = BankHolidaysServices(
    this.nom,
    dateJourFerieExceptionnel = this.dateJourFerieExceptionnel,
    nbJourPaques = this.nbJourPaques,
    numeroMois = this.numeroMois ?: 0,
    numeroJour = this.numeroJour ?: 0
)

/**
 * The point's own uic wins over uicParam, so a point with a null uic in station "A" gets "A". A
 * missing departement or enseigne stays null here, unlike at station level.
 */
fun PointInteretJson.toPointInteretService(uicParam: String): PointInteretService {
    return PointInteretService(
        id = this.id,
        localisationPrincipal = this.localisationPrincipal ?: "",
        nom = this.nom,
        description = this.description ?: "",
        latitude = this.latitude ?: 0.0,
        longitude = this.longitude ?: 0.0,
        openingTimesPoi = this.openingTimesPoi?.map { openingTimesPoi ->  openingTimesPoi.toOpeningTimePoiService()} ?: mutableListOf(),
        openingTime = this.openingTime?.map { openingTimesJson ->
            openingTimesJson.toOpeningTimeService()
        }
            ?: mutableListOf(),
        poiAccessibility = this.poiAccessibility?.map { accessibilityJson ->
            accessibilityJson.toPoiAccessibility()
        } ?: mutableListOf(),
        groupName = this.groupName ?: "",
        categoryName=this.category?.name ?: "",
        isGoogleIndoor = this.isGoogleIndoor,
        phoneNumber = this.telephone ?: "",
        imagesPoi = this.images?.map { imagesJson ->
            imagesJson.toImagesPoi()
        } ?: mutableListOf(),
        uic = this.uic ?: uicParam,
        departement = this.departement?.toDepartmentService(),
        enseigne = this.enseigne?.toEnseigneService(),
        categoryParentId = this.categoryParentId ?: "",
    )
}

/**
 * Text fields default to empty strings, but a missing logo list stays null.
 */
fun EnseigneJson.toEnseigneService(): EnseigneService = EnseigneService(
    id = this.id ?: "",
    title = this.title ?: "",
    localization = this.localization ?: "",
    creationDate = this.creationDate ?: "",
    description = this.description ?: "",
    logo = this.logo?.map { logoJson ->
        logoJson.toLogoService()
    }
)

fun LogoJson.toLogoService(): LogoService = LogoService(
    imageUrl = this.imageUrl ?: "",
    legende = this.legende ?: "",
    estPrincipale = this.estPrincipale ?: false,
    typeImage = this.typeImage ?: "",
    copyright = this.copyright ?: "",
)

/**
 * The JSON legende field feeds legend, and isPrincipal passes through as is.
 */
fun ImagesPoiJson.toImagesPoi(): ImagesPoi = ImagesPoi(
    imageUrl = this.imageUrl ?: "",
    copyright = this.copyright ?: "",
    isPrincipal = this.isPrincipal,
    typeImage = this.typeImage ?: "",
    legend = this.legende ?: ""
)

/**
 * Only openingTimes gets a default; nbDayWeek and isHoliday pass through, whereas the per-point
 * mapper below turns a missing nbDayWeek into 0.
 */
fun OpeningTimesJson.toOpeningTimeService() = OpeningTimesService(
   openingTimes = this.openingTimes ?: "",
   nbDayWeek = this.nbDayWeek,
   isHoliday = this.isHoliday
)

fun OpeningTimePoiJson.toOpeningTimePoiService(): OpeningTimePoiService {
    return OpeningTimePoiService(
        startHour = this.startHour ?: "",
        endHour = this.endHour ?: "",
        nbDayWeek = this.nbDayWeek ?: 0,
        isHoliday = this.isHoliday
    )
}

/**
 * categorieId and nom are passed by position, so their order must match the
 * PoiAccessibilityService constructor.
 */
fun PoiAccessibilityJson.toPoiAccessibility() = PoiAccessibilityService(
    this.categorieId, this.nom
)

/**
 * first is the moment and second is the station's full point list; the uic argument, not the
 * moment JSON, sets the moment's uic and its points' fallback.
 */
fun Pair<MomentJson, List<PointInteretJson>>.toMoment(uic: String): Moment {
    val momentJson: MomentJson = this.first
    return Moment(
        id = momentJson.id,
        name = momentJson.name,
        description = momentJson.description ?: "",
        momentImageUrl = momentJson.momentImageUrl ?: "",
        categoryGroupName = momentJson.categoryGroupName ?: "",
        isGrouped = momentJson.isGrouped,
        uic = uic,
        poiList = getPoiList(uic, this.first.poiList,
            this.second)
    )
}


// Keeps the points of interest whose id is listed, sorted by their capitalized, trimmed name
fun getPoiList(uic: String, poiIds: List<String>, pois: List<PointInteretJson>): List<PointInteretService>{
    // Output follows the order of pois, not poiIds: a repeated id adds nothing, unmatched ids are
    // dropped, and points with equal names keep their input order.
    return  pois.filter {
        poiIds.contains(it.id)
    }.map { it.toPointInteretService(uic) }.sortedBy { it.nom.capitalize().trim() }
}
