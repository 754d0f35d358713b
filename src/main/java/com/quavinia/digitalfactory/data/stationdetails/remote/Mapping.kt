/*
 * Converts the Gson-parsed station detail payload into domain objects, starting from
 * toStationDetails. The points of interest are mapped first, and that same list is passed with the
 * station uic to each wallet card conversion. The smaller extension functions each map one nested
 * JSON type. Absent strings become empty strings, absent lists become empty lists, and a few
 * optional objects stay null. Opening hours arrive as two separate JSON lists that openingTimesPoi
 * merges into one domain list.
 */
package com.quavinia.digitalfactory.data.stationdetails.remote

import com.quavinia.digitalfactory.data.stationdetails.remote.wallet.toCardWallet
import com.quavinia.digitalfactory.domain.stationdetails.Categorie
import com.quavinia.digitalfactory.domain.stationdetails.CommonTransportLine
import com.quavinia.digitalfactory.domain.stationdetails.Images
import com.quavinia.digitalfactory.domain.stationdetails.Liens
import com.quavinia.digitalfactory.domain.stationdetails.OpeningTime
import com.quavinia.digitalfactory.domain.stationdetails.PoiAccessibility
import com.quavinia.digitalfactory.domain.stationdetails.PoiLogo
import com.quavinia.digitalfactory.domain.stationdetails.PoiSign
import com.quavinia.digitalfactory.domain.stationdetails.PointInterest
import com.quavinia.digitalfactory.domain.stationdetails.ServiceAvailable
import com.quavinia.digitalfactory.domain.stationdetails.StationDetails

/**
 * Only wallet, pointInteret and whatsAppBotUrl are null-checked here; the other fields pass
 * through unchanged.
 */
fun StationDetailJson.toStationDetails(): StationDetails {
    // Null entries are dropped and a missing list yields an empty one; this must run before the
    // wallet mapping below, which takes the result.
    val pointInterests = pointInteret?.mapNotNull { it?.toPointInterest() } ?: emptyList()
    return StationDetails(
        uic = uic,
        name = name,
        mapType = mapType,
        latitude = latitude,
        longitude = longitude,
        wallet = wallet?.filterNotNull()?.map {
            // Null cards were filtered out just above, so toCardWallet is only called on present
            // entries.
            it.toCardWallet(pointInterests, uic)
        } ?: emptyList(),
        pointInterest = pointInterests,
        whatsAppBotUrl = whatsAppBotUrl ?: "",
    )
}

/**
 * Absent group and category ids become empty strings, while category and poiSign stay null when
 * the JSON omits them.
 */
fun PointInteretJson.toPointInterest(): PointInterest {
    return PointInterest(
        id = id,
        nom = nom,
        categoryGroupName = categoryGroupName ?: "",
        categoryParentId = categoryParentId ?: "",
        subCategoryId = subCategoryId ?: "",
        category = categorie?.toCategorie(),
        telephone = telephone,
        localisationPrincipal = localisationPrincipale,
        description = description,
        subCategoryGroupName = subCategoryGroupName,
        images = images?.map { it.toImages() } ?: emptyList(),
        openingTimes = openingTimesPoi(openingTime, openingTimesPoi),
        poiAccessibility = poiAccessibility?.mapNotNull { it?.toPoiAccessibility() } ?: emptyList(),
        liens = liens?.mapNotNull { it?.toLiens() } ?: emptyList(),
        commonTransportLine = commonTransportLines?.map { it.toCommonTransportLine() }
            ?: emptyList(),
        poiSign = poiSign?.toSign(),
        poiServicesAvailable = poiServicesAvailable?.map { it.toServiceAvailable() } ?: emptyList(),
    )
}

fun CommonTransportLineJson.toCommonTransportLine(): CommonTransportLine {
    return CommonTransportLine(
        designation = designation ?: "",
        origin = origin ?: "",
        destination = destination ?: "",
        direction = direction ?: "",
        textColor = textColor ?: "",
        color = color ?: "",
        logoUrl = logoUrl ?: "",
        departureTime = departureTime ?: "",
    )
}

fun PoiAccessibilityJson.toPoiAccessibility(): PoiAccessibility {
    return PoiAccessibility(
        categorieId = categorieId,
        nom = nom,
    )
}

fun ServiceAvailableJson.toServiceAvailable(): ServiceAvailable {
    return ServiceAvailable(
        name = name ?: ""
    )
}

fun CategorieJson.toCategorie(): Categorie {
    return Categorie(
        id = id,
        nom = nom,
        parentId = parentId,
    )
}

fun ImagesJson.toImages(): Images {
    return Images(
        imageUrl = imageUrl,
        typeImage = typeImage,
        estPrincipale = estPrincipale,
    )
}

fun PoiLogoJson.toPoiLogo(): PoiLogo {
    return PoiLogo(
        imageUrl = imageUrl,
        typeImage = typeImage,
        estPrincipale = estPrincipale,
    )
}

fun LiensJson.toLiens(): Liens {
    return Liens(
        nom = nom,
        url = url,
        type = type,
    )
}

/**
 * Null logo entries are skipped and a missing website becomes an empty string.
 */
fun PoiSignJson.toSign(): PoiSign {
    return PoiSign(
        id = id,
        title = title,
        description = description,
        appAndroid = appandroid,
        website = website ?: "",
        logos = logos.mapNotNull { it?.toPoiLogo() }
    )
}

/**
 * The result holds every converted openingTime entry first, then every openingTimesPoi entry, and
 * a null list adds nothing; two PlageHoraire entries and three slots give five items, and two null
 * lists give an empty list.
 */
fun openingTimesPoi(openingTime: List<OpeningTimesJson>?, openingTimesPoi: List<OpeningTimePoiJson>?):List<OpeningTime> {
    val opening = mutableListOf<OpeningTime>()
    openingTime?.forEach {
        // Range entries carry no hours: the raw PlageHoraire text goes to textExceptionalState,
        // isTodayOpened is true only when that text is null or empty, and a missing day number
        // becomes 0.
        opening.add(
            OpeningTime(
                isTodayOpened = it.openingTimes.isNullOrEmpty(),
                nbDayWeek = it.nbDayWeek ?: 0,
                isHoliday = it.isHoliday,
                startHour = "",
                endHour = "",
                textExceptionalState = it.openingTimes ?: ""
            )
        )
    }
    openingTimesPoi?.forEach {
        // Slot entries are marked opened in every case, keep their start and end hours with empty
        // defaults, and have no exceptional text.
        opening.add(
            OpeningTime(
                isTodayOpened = true,
                nbDayWeek = it.nbDayWeek ?: 0,
                isHoliday = it.isHoliday,
                startHour = it.startHour ?: "",
                endHour = it.endHour ?: "",
                textExceptionalState = ""
            )
        )
    }
    return opening
}
