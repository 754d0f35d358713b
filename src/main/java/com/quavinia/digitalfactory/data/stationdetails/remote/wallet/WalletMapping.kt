/*
 * Converts the nullable wallet JSON models into station-detail domain objects, replacing missing
 * strings with "", missing flags with false, missing numbers with zero and missing lists with
 * empty lists. toCardWallet sits at the top of the chain: it maps the card's items and content
 * sections, handing the station's point-of-interest list and uic down to toWalletItem and
 * toContentSection. From there toContentSection builds POI sections with their transport lines, a
 * station section stamped with that uic, and agenda and event lists. Several lists drop null
 * elements with filterNotNull before mapping.
 */
package com.quavinia.digitalfactory.data.stationdetails.remote.wallet

import com.quavinia.digitalfactory.data.stationdetails.remote.openingTimesPoi
import com.quavinia.digitalfactory.domain.stationdetails.Agenda
import com.quavinia.digitalfactory.domain.stationdetails.CardPresentation
import com.quavinia.digitalfactory.domain.stationdetails.CardWallet
import com.quavinia.digitalfactory.domain.stationdetails.CommonTransportLine
import com.quavinia.digitalfactory.domain.stationdetails.ContentSection
import com.quavinia.digitalfactory.domain.stationdetails.ItemContent
import com.quavinia.digitalfactory.domain.stationdetails.JopEvent
import com.quavinia.digitalfactory.domain.stationdetails.PoiSection
import com.quavinia.digitalfactory.domain.stationdetails.PointInterest
import com.quavinia.digitalfactory.domain.stationdetails.StationSection
import com.quavinia.digitalfactory.domain.stationdetails.Transport
import com.quavinia.digitalfactory.domain.stationdetails.WalletItem

/**
 * id, title, subtitle and type are passed through unchanged, and presentation stays null when
 * absent, whereas toWalletItem defaults all of these.
 */
internal fun CardWalletJson.toCardWallet(poi: List<PointInterest>, uic: String) = CardWallet(
        uic = uic,
        id = id,
        title = title,
        subtitle = subtitle,
        type = type,
        images = pictos?.filterNotNull() ?: emptyList(),
        presentation = presentation?.toCardPresentation(),
        items = items?.filterNotNull()?.map { it.toWalletItem(poi, uic) } ?: emptyList(),
        isTargetUrlInBrowser = isTargetUrlInBrowser ?: false,
        targetUrl = targetUrl ?: "",
        content = ItemContent(content?.sections?.filterNotNull()?.map { it.toContentSection(poi, uic) } ?: emptyList()),
        isNew = isNew ?: false
)

/**
 * Unlike the card itself, an item always gets a presentation, falling back to a default
 * CardPresentation().
 */
internal fun WalletItemJson.toWalletItem(poi: List<PointInterest>, uic: String) = WalletItem(
        uic = uic,
        id = id ?: "",
        title = title ?: "",
        subtitle = subtitle ?: "",
        type = type ?: "",
        icons = icons?.filterNotNull() ?: emptyList(),
        presentation = presentation?.toCardPresentation() ?: CardPresentation(),
        content = ItemContent(content?.sections?.filterNotNull()?.map { it.toContentSection(poi, uic) } ?: emptyList()),
        isNew = isNew ?: false
)

/**
 * When stationInfo is missing, a placeholder StationSection is used with an empty uic rather than
 * the passed one, zero coordinates, no opening times and a zero rating, so callers never receive a
 * null station section.
 */
internal fun ContentSectionJson.toContentSection(poi: List<PointInterest>, uic: String): ContentSection = ContentSection(
    contentType = contentType ?: "",
    contentLinesType = contentLinesType ?: "",
    displayType = displayType ?: "",
    displayTitle = displayTitle ?: "",
    text = text ?: "",
    targetUrl = targetUrl ?: "",
    isTargetUrlInBrowser = isTargetUrlInBrowser ?: false,
    poiList = poiList?.map { it.toPoiSection(poi) } ?: emptyList(),
    presentation = presentation?.toCardPresentation() ?: CardPresentation(),
    categoryIds = categoryIds?.filterNotNull() ?: emptyList(),
    stationInfo = stationInfo?.toStationSection(uic) ?: StationSection(
        uic = "",
        name = "",
        imageUrl = "",
        address = "",
        latitude = 0.0,
        longitude = 0.0,
        openingTime = emptyList(),
        openingTimesPoi = emptyList(),
        rating = 0.0f,
        reviews = 0
    ),
    agendaList = agendaList?.map { it.toAgenda() } ?: emptyList(),
    eventList = eventList?.map { it.toEvent() } ?: emptyList()
)

/**
 * The six colour and image fields are copied as they arrive, while iconUrl, pictoColor and
 * closeBtnImage default to "".
 */
internal fun CardPresentationJson.toCardPresentation() = CardPresentation(
    txtColor = txtColor,
    tagTxtColor = tagTxtColor,
    borderColor = borderColor,
    bgImage = bgImage,
    modalBgImage = modalBgImage,
    defaultBgColor = defaultBgColor,
    iconUrl = iconUrl ?: "",
    pictoColor = pictoColor ?: "",
    closeBtnImage = closeBtnImage ?: ""
)

/**
 * Finds the PointInterest whose id equals this entry's id and turns its transport lines with a
 * non-empty designation into Transports typed with that id, or "" when the id is null. For
 * example, id "A" matching a POI whose lines have designations "12" and "" yields one Transport of
 * type "A". With no match or no lines, transports is empty.
 */
internal fun PoiSectionJson.toPoiSection(poi: List<PointInterest>) = id.let { typeId ->
    PoiSection(
            id = id ?: "",
            name = name ?: "",
            subCategoryId = subCategoryId ?: "",
            transports = poi.firstOrNull { it.id == id }?.commonTransportLine?.filter { it.designation.isNotEmpty() }?.map { it.toTransport(typeId ?: "") } ?: listOf()
    )
}

/**
 * A straight field copy; only type comes from the caller.
 */
internal fun CommonTransportLine.toTransport(type: String) = Transport(
    type = type,
    destination = destination,
    logoUrl = logoUrl,
    designation = designation,
    origin = origin,
    direction = direction,
    textColor = textColor,
    color = color,
    departureTime = departureTime
)

/**
 * Both opening-time fields receive the result of the same openingTimesPoi call on the same
 * arguments. rating and reviews come from gareRating and are zero when it is absent.
 */
internal fun StationSectionJson.toStationSection(uic: String) = StationSection(
    uic = uic,
    name = name ?: "",
    imageUrl = imageUrl ?: "",
    address = address ?: "",
    latitude = latitude ?: 0.0,
    longitude = longitude ?: 0.0,
    openingTime = openingTimesPoi(openingTime, openingTimesPoi),
    openingTimesPoi = openingTimesPoi(openingTime, openingTimesPoi),
    rating = gareRating?.rating ?: 0.0f,
    reviews = gareRating?.reviews ?: 0
)

internal fun AgendaJson.toAgenda() = Agenda(
    title = title ?: "",
    startDate = startDate ?: "",
    endDate = endDate ?: "",
    tag = tag ?: "",
    imageUrl = imageUrl ?: "",
    imageAuthor = imageAuthor ?: "",
    description = description ?: "",
    imageDescription = imageDescription ?: "",
    eventUrl = eventUrl ?: ""
)

/**
 * Same defaulting as toAgenda, plus picto.
 */
internal fun JopEventJson.toEvent() = JopEvent(
    title = title ?: "",
    startDate = startDate ?: "",
    endDate = endDate ?: "",
    tag = tag ?: "",
    imageUrl = imageUrl ?: "",
    imageAuthor = imageAuthor ?: "",
    description = description ?: "",
    imageDescription = imageDescription ?: "",
    eventUrl = eventUrl ?: "",
    picto = picto ?: ""
)
