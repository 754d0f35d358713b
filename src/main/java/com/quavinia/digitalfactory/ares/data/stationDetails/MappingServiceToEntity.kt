/*
 * Converts station details from domain service objects into newly built Realm entity objects. The
 * station converter copies its scalar fields, then hands each point of interest, the department
 * and each moment to the matching converter below. The point converter in turn fans out to opening
 * times, accessibility, images and the optional enseigne, whose converter handles logos. Every
 * nested list is rebuilt as a fresh RealmList by mapping the source items and adding them, so
 * entity lists keep the source order and length.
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

import io.realm.RealmList

/**
 * The station's uic is passed down because the point converter takes it as a parameter and stores
 * it on every point entity.
 */
fun StationDetailsService.toStationDetailsEntity(): StationDetailsEntity {
    val stationDetailsEntity = StationDetailsEntity()
    stationDetailsEntity.uic = uic
    stationDetailsEntity.nom = nom
    stationDetailsEntity.adresse = adresse
    stationDetailsEntity.codePostal = codePostal
    stationDetailsEntity.ville = ville
    stationDetailsEntity.telephone = telephone
    stationDetailsEntity.latitude = latitude
    stationDetailsEntity.longitude = longitude
    stationDetailsEntity.isGoogleIndoor = isGoogleIndoor
    stationDetailsEntity.isGP = isGP
    stationDetailsEntity.numeroDepartement = numeroDepartement

    val realmlist = RealmList<PointInteretEntity>()
    realmlist.addAll(pointInteret.map {
        it.toPointInteretEntity(uic)
    })
    stationDetailsEntity.pointInteret = realmlist
    // departement has a non-null type here, so a department entity is always created and attached.
    stationDetailsEntity.departement = departement.toDepartmentEntity()

    // Moments are converted without the uic and refer to points only by id strings (see
    // toMomentEntity).
    val realmMoments = RealmList<MomentEntity>()
    realmMoments.addAll(moments.map {
        it.toMomentEntity()
    })
    stationDetailsEntity.moments = realmMoments
    return stationDetailsEntity
}

/**
 * An empty holidays list gives an empty RealmList rather than null.
 */
fun DepartementService.toDepartmentEntity(): DepartmentEntity {
    val departmentEntity = DepartmentEntity()
    departmentEntity.id = id

    val realmHolodays = RealmList<BankHolidaysEntity>()
    realmHolodays.addAll(holidays.map {
        it.toHolidaysEntity()
    })
    departmentEntity.holidays = realmHolodays
    departmentEntity.nom = nom
    return departmentEntity
}

fun BankHolidaysServices.toHolidaysEntity(): BankHolidaysEntity {
    val holidaysEntity = BankHolidaysEntity()
    holidaysEntity.nom = nom
    holidaysEntity.dateJourFerieExceptionnel = dateJourFerieExceptionnel
    holidaysEntity.nbJourPaques = nbJourPaques
    holidaysEntity.numeroJour = numeroJour
    holidaysEntity.numeroMois = numeroMois
    return holidaysEntity
}

fun OpeningTimePoiService.toOpeningTimePoiEntity(): OpeningTimePoiEntity {
    val openingTimePoiEntity = OpeningTimePoiEntity()
    openingTimePoiEntity.isHoliday = isHoliday
    openingTimePoiEntity.nbDayWeek = nbDayWeek
    openingTimePoiEntity.startHour = startHour
    openingTimePoiEntity.endHour = endHour
    return openingTimePoiEntity
}

fun OpeningTimesService.toOpeningTimeEntity(): OpeningTimesEntity {
    val openingTimesEntity = OpeningTimesEntity()
    openingTimesEntity.isHoliday = isHoliday
    // A null nbDayWeek is stored as 0, so a source with nbDayWeek = null and isHoliday = true
    // becomes an entity with nbDayWeek 0 and isHoliday true. toOpeningTimePoiEntity copies
    // nbDayWeek unchanged.
    openingTimesEntity.nbDayWeek = nbDayWeek ?: 0
    openingTimesEntity.openingTimes = openingTimes
    return openingTimesEntity
}

/**
 * uic is the owning station's code supplied by toStationDetailsEntity, not a field of this point.
 */
fun PointInteretService.toPointInteretEntity(uic: String): PointInteretEntity {
    val poiEntity = PointInteretEntity()
    poiEntity.id = id
    poiEntity.isGoogleIndoor = isGoogleIndoor
    poiEntity.longitude = longitude
    poiEntity.latitude = latitude
    poiEntity.nom = nom
    poiEntity.description = description
    poiEntity.groupName = groupName
    poiEntity.categoryParentId = categoryParentId
    poiEntity.localisationPrincipal = localisationPrincipal

    val realmList = RealmList<OpeningTimesEntity>()
    realmList.addAll(openingTime.map {
        it.toOpeningTimeEntity()
    })
    poiEntity.openingTime = realmList

    val realmListTimes = RealmList<OpeningTimePoiEntity>()
    realmListTimes.addAll(openingTimesPoi.map {
        it.toOpeningTimePoiEntity()
    })
    poiEntity.openingTimesPoi = realmListTimes

    val realmAccessibilityList = RealmList<PoiAccessibilityEntity>()
    realmAccessibilityList.addAll(poiAccessibility.map {
        it.toPoiAccessibilityEntity()
    })
    poiEntity.poiAccessibility = realmAccessibilityList
    poiEntity.categoryName = categoryName
    // The source phoneNumber is stored in the entity's telephone field.
    poiEntity.telephone = phoneNumber

    val realmLogoList = RealmList<ImagesPoiEntity>()
    realmLogoList.addAll(imagesPoi.map {
        it.toImagesPoiEntity()
    })
    poiEntity.images = realmLogoList

    poiEntity.uic = uic
    // Safe call: a point without an enseigne keeps a null enseigne on its entity instead of an
    // empty one.
    poiEntity.enseigne = enseigne?.toEnseigneEntity()
    return poiEntity
}

fun EnseigneService.toEnseigneEntity(): EnseigneEntity {
    val enseigneEntity = EnseigneEntity()
    enseigneEntity.id = id
    enseigneEntity.title = title
    enseigneEntity.creationDate = creationDate
    enseigneEntity.description = description
    enseigneEntity.localization = localization

    val realmLogoList = RealmList<LogoEntity>()
    // A null logo list falls back to an empty RealmList, so the entity's logo list is never null.
    // For example, logo = null gives zero logos, and a list of two logos gives two.
    realmLogoList.addAll(logo?.map {
        it.toLogoEntity()
    } ?: RealmList())
    enseigneEntity.logo = realmLogoList
    return enseigneEntity
}

fun LogoService.toLogoEntity(): LogoEntity {
    val logoEntity = LogoEntity()
    logoEntity.imageUrl = imageUrl
    logoEntity.typeImage = typeImage
    logoEntity.copyright = copyright
    logoEntity.estPrincipale = estPrincipale
    logoEntity.legende = legende
    return logoEntity
}

fun ImagesPoi.toImagesPoiEntity(): ImagesPoiEntity {
    val imagesPoiEntity = ImagesPoiEntity()
    // The source legend goes into the entity field spelled Legende.
    imagesPoiEntity.Legende = legend
    imagesPoiEntity.copyright = copyright
    imagesPoiEntity.isPrincipal = isPrincipal
    imagesPoiEntity.typeImage = typeImage
    imagesPoiEntity.imageUrl = imageUrl
    return imagesPoiEntity
}

fun PoiAccessibilityService.toPoiAccessibilityEntity(): PoiAccessibilityEntity {
    val poiAccessibilityEntity = PoiAccessibilityEntity()
    poiAccessibilityEntity.categorieId = categorieId
    poiAccessibilityEntity.nom = nom
    return poiAccessibilityEntity
}

fun Moment.toMomentEntity(): MomentEntity {
    // poiList keeps only each point's id and does not embed the point data. For example, points
    // with ids "12" and "40" are stored as ["12", "40"].
    return MomentEntity(id, name, description, momentImageUrl, categoryGroupName, isGrouped,
            RealmList<String>().also { realmList ->
                realmList.addAll(poiList.map {
                    it.id
                })
            })
}
