/*
 * Converts station data between domain types (Station, Transporter, Presentation) and their UI
 * counterparts in both directions, and supplies a tinted line drawable and a distance helper. The
 * forward path goes Station to StationUi, mapping each transporter through TransporterUi and
 * PresentationUi; the reverse path retraces those steps. Going back to the domain, a null image
 * URL, distance or coordinate is replaced with an empty string or 0.0. getDistance returns null
 * unless all four coordinates are present and non-zero, and otherwise delegates to
 * calculateDistance on the station's coordinate pair.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationList

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.os.calculateDistance
import com.quavinia.digitalfactory.domain.stations.Presentation
import com.quavinia.digitalfactory.domain.stations.Station
import com.quavinia.digitalfactory.domain.stations.Transporter

const val DEFAULT_BACKGROUND_COLOR = "#DBD3D8"
const val WHITE = "#FFFFFF"
const val DEFAULT_TEXT_COLOR = "#3c3732"
/**
 * Eight hex digits is the #AARRGGBB form that Color.parseColor reads, so the leading 00 alpha
 * makes this fully transparent.
 */
const val DEFAULT_TEXT_BORDER_COLOR = "#00FFFFFF"

fun Transporter.toTransporterUi(): TransporterUi = TransporterUi(
    presentation.toPresentationUi()
)

fun Presentation.toPresentationUi(): PresentationUi = PresentationUi(
    colorCode,
    textColorCode,
    type,
    label
)

/**
 * A blank receiver gives the untinted drawable. Any other value must parse with Color.parseColor,
 * which throws IllegalArgumentException for an unknown color string.
 */
fun String.toDrawableLine(context: Context): Drawable? {
   return if (isBlank()) {
        ContextCompat.getDrawable(context, R.drawable.piv_bg_line)
    } else {
        ContextCompat.getDrawable(context, R.drawable.piv_bg_line)?.let {
            // The drawable is mutated and wrapped first so the tint is applied to this copy only.
            DrawableCompat.wrap(it.mutate())
        }?.apply { DrawableCompat.setTint(this, Color.parseColor(this@toDrawableLine)) }
    }
}

/**
 * shouldShowDistance is true only when distance is non-null, and a null mapType becomes an empty
 * string.
 */
fun Station.toStationUi(): StationUi = StationUi(
    uic = uic,
    name = name,
    latitude = latitude,
    longitude = longitude,
    imageUrl = imageUrl,
    mapType = mapType.orEmpty(),
    isFavorite = isFavorite,
    distance = distance,
    shouldShowDistance = distance != null,
    transporters = transporters.map { it.toTransporterUi() },
    searchableName = searchableName,
    rating = rating,
    reviews = reviews,
    poiCount = poiCount,
    maGarePlusUrl = maGarePlusUrl,
    favoriteIndex = favoriteIndex,
    lastConsultTime = lastConsultTime,
    whatsAppBotUrl = whatsAppBotUrl,
)

fun TransporterUi.toTransporter(): Transporter = Transporter(
    presentation = presentationUi.toPresentation()
)

fun PresentationUi.toPresentation(): Presentation = Presentation(
    colorCode,
    textColorCode,
    type,
    label
)

fun getDistance(
    stationLat: Double?, stationLong: Double?,
    myLatitude: Double?, myLongitude: Double?
): Double? {
    if (stationLat == null || stationLong == null || myLatitude == null || myLongitude == null) {
        return null
    }
    // A coordinate of exactly 0.0 counts as unknown, the same as null. For example, a myLatitude
    // of 0.0 returns null even when the other three values are set.
    if (stationLat == 0.0 || stationLong == 0.0 || myLatitude == 0.0 || myLongitude == 0.0) {
        return null
    }
    return Pair(stationLat, stationLong).calculateDistance(
        myLatitude, myLongitude
    )
}

/**
 * Nulls become defaults here, so an unknown distance or position comes back as 0.0 rather than
 * absent.
 */
fun StationUi.toStation(): Station = Station(
    uic = uic,
    name = name,
    imageUrl = imageUrl.orEmpty(),
    distance = distance ?: 0.0,
    latitude = latitude ?: 0.0,
    longitude = longitude ?: 0.0,
    isFavorite = isFavorite,
    transporters = transporters.map { it.toTransporter() },
    mapType = mapType,
    rating = rating,
    reviews = reviews,
    searchableName = searchableName,
    poiCount = poiCount,
    maGarePlusUrl = maGarePlusUrl,
    favoriteIndex = favoriteIndex,
    lastConsultTime = lastConsultTime,
    whatsAppBotUrl = whatsAppBotUrl
)
