/*
 * Converts the station detail entities of the data layer into the domain's service models through
 * Kotlin extension functions. The entry point toStationDetailsService walks the entity tree. It
 * maps the station's points of interest, its department with its holidays, and its moments, and
 * hands each nested object to the matching converter below. Most nullable text fields become empty
 * strings and most absent lists become empty lists. Each moment is paired with the station's full
 * POI list so that the POI ids it holds can be turned into full POI models.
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

/**
 * Builds the station model with infoStation always empty. The station's uic, or "" when null, is
 * passed to every moment so that each Moment carries it.
 */
fun StationDetailsEntity.toStationDetailsService(): StationDetailsService {
    return StationDetailsService(
        uic = this.uic ?: "",
        nom = this.nom ?: "",
        adresse = this.adresse ?: "",
        codePostal = this.codePostal ?: "",
        ville = this.ville ?: "",
        telephone = this.telephone ?: "",
        latitude = this.latitude ?: "",
        longitude = this.longitude ?: "",
        isGoogleIndoor = this.isGoogleIndoor,
        isGP = this.isGP,
        numeroDepartement = this.numeroDepartement ?: "",
        pointInteret = this.pointInteret?.map {
            // Each station POI is converted on its own. Moments below convert the POIs they
            // reference again, so a POI listed in a moment yields a second, separate model
            // instance.
            it.toPointInteretService()
        }!!,
        departement = this.departement?.toDepartmentService() ?: DepartementService("", "", emptyList()),
        moments = this.moments?.map { Pair(it, this.pointInteret).toMoment(this.uic ?: "") }
                ?: emptyList(),
        infoStation = emptyList()
    )
}

/**
 * A missing id or name becomes "", and a null holiday list becomes an empty ArrayList.
 */
fun DepartmentEntity.toDepartmentService(): DepartementService {
    return DepartementService(
        id = this.id ?: "",
        nom = this.nom ?: "",
        holidays = holidays?.map { it.toHolidaysService() } ?: arrayListOf()
    )
}


/**
 * departement is always null here. phoneNumber is read from the entity's telephone field and
 * imagesPoi from its images field. Latitude, longitude and isGoogleIndoor pass through unchanged.
 */
fun PointInteretEntity.toPointInteretService(): PointInteretService {
    return PointInteretService(
        id = this.id ?: "",
        localisationPrincipal = this.localisationPrincipal ?: "",
        nom = this.nom ?: "",
        description = this.description ?: "",
        latitude = this.latitude,
        longitude = this.longitude,
        openingTimesPoi = this.openingTimesPoi?.map { it.toOpeningTimePoiService() }
            ?: arrayListOf(),
        openingTime = this.openingTime?.map { it.toOpeningTimeService() } ?: arrayListOf(),
        poiAccessibility = this.poiAccessibility?.map { it.toPoiAccessibility() }
            ?: arrayListOf(),
        groupName = this.groupName ?: "",
        categoryName = this.categoryName ?: "",
        isGoogleIndoor = this.isGoogleIndoor,
        phoneNumber = this.telephone ?: "",
        imagesPoi = this.images?.map { it.toImagesPoi() } ?: emptyList(),
        uic = this.uic ?: "",
        departement = null,
        enseigne = this.enseigne?.toEnseigne(),
        categoryParentId = this.categoryParentId ?: ""
    )
}

/**
 * Unlike the other list fields, logo stays null when the entity has no logo list, so consumers
 * must handle a null list.
 */
fun EnseigneEntity.toEnseigne(): EnseigneService {
    return EnseigneService(
        id = this.id ?: "",
        title = this.title ?: "",
        description = this.description ?: "",
        localization = this.localization ?: "",
        creationDate = this.creationDate ?: "",
        logo = this.logo?.map { it.toLogo() }
    )
}

/**
 * A missing estPrincipale flag defaults to false.
 */
fun LogoEntity.toLogo(): LogoService {
    return LogoService(
        imageUrl = this.imageUrl ?: "",
        legende = this.legende ?: "",
        copyright = this.copyright ?: "",
        typeImage = this.typeImage ?: "",
        estPrincipale = this.estPrincipale ?: false
    )
}

/**
 * legend is filled from the entity's capitalised Legende field, and isPrincipal is copied as is.
 */
fun ImagesPoiEntity.toImagesPoi(): ImagesPoi {
    return ImagesPoi(
        imageUrl = this.imageUrl ?: "",
        legend = this.Legende ?: "",
        copyright = this.copyright ?: "",
        typeImage = this.typeImage ?: "",
        isPrincipal = this.isPrincipal
    )
}

/**
 * Only openingTimes gets a "" default; the day number and the holiday flag are copied unchanged.
 */
fun OpeningTimesEntity.toOpeningTimeService(): OpeningTimesService {
    return OpeningTimesService(
        openingTimes = this.openingTimes ?: "",
        nbDayWeek = this.nbDayWeek,
        isHoliday = isHoliday
    )
}

/**
 * A null start or end hour becomes ""; the hours are not checked against each other.
 */
fun OpeningTimePoiEntity.toOpeningTimePoiService(): OpeningTimePoiService {
    return OpeningTimePoiService(
        startHour = this.startHour ?: "",
        endHour = this.endHour ?: "",
        nbDayWeek = this.nbDayWeek,
        isHoliday = this.isHoliday
    )
}

/**
 * Both fields default to "" when null.
 */
fun PoiAccessibilityEntity.toPoiAccessibility(): PoiAccessibilityService {
    return PoiAccessibilityService(
        categorieId = this.categorieId ?: "",
        nom = this.nom ?: ""
    )
}

/**
 * Only the name gets a default; the other four fields are copied unchanged.
 */
fun BankHolidaysEntity.toHolidaysService(): BankHolidaysServices {
    return BankHolidaysServices(
        nom = this.nom ?: "",
        dateJourFerieExceptionnel = this.dateJourFerieExceptionnel,
        nbJourPaques = this.nbJourPaques,
        numeroMois = this.numeroMois,
        numeroJour = this.numeroJour
    )
}

/**
 * The pair's second value is the whole station POI list. When it is null or empty, poiList is
 * empty even if the moment lists ids. Otherwise each id is matched to the first station POI with
 * that id. The results are sorted by name with its first letter capitalised and then trimmed, so
 * "bar" and "Caf" sort as "Bar", "Caf", while a raw sort would put "Caf" first.
 */
fun Pair<MomentEntity, List<PointInteretEntity>?>.toMoment(uic: String):Moment {
    return Moment(
        id = this.first.id,
        name = this.first.name ?: "",
        description = this.first.description ?: "",
        momentImageUrl = this.first.momentImageUrl ?: "",
        categoryGroupName = this.first.categoryGroupName ?: "",
        isGrouped = this.first.isGrouped,
        // Resolves each POI id of the moment against the station's POIs, sorted by name
        poiList =
            if (this.second.isNullOrEmpty())
                emptyList()
            else this.first.poiList
                .map { target ->
                    this.second?.first { it.id == target }!!.toPointInteretService()
                }
                .sortedBy { it.nom.capitalize().trim() },
        uic = uic
    )
}
