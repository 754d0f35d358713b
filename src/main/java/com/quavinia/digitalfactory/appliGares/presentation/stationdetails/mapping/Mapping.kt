/*
 * Turns station-detail domain objects into the UI models of the station screen, maps a few of
 * those models back to domain form, and builds the point-of-interest category list used for
 * browsing and search. toStationDetailsUi fans out through wallet cards, their items and content
 * sections, and points of interest; each nested object goes through its own mapper, and most nulls
 * become empty strings, empty lists or fixed fallback colors. filterOutCategories groups POIs into
 * a flat, sorted list of category models. poiInfoStatusOpening reads the current clock, so every
 * mapper calling it yields the opening status at the moment it ran.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.mapping

import android.content.Context
import androidx.compose.ui.graphics.Color
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.os.orEmpty
import com.quavinia.digitalfactory.appliGares.commons.os.stripAccents
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blackCarbon
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.CardComponent
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.categories.AbstractCategoryModel
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.categories.CategoryModel
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.categories.Key
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.categories.SubCategoryAllModel
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.categories.SubCategoryModel
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.CardPresentationUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.CardWalletType
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.CardWalletUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.ContentLineType
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.ContentSectionUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.ImagesUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.InfoStatusOpeningUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.ItemContentUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.LiensUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.OpeningTimeUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.PoiAccessibilityUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.PoiLogoUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.PoiSectionUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.PoiSignUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.PointInterestUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.SectionContentType
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.SectionDisplayType
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.ServiceAvailableUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.StationDetailsUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.StationInfoSectionUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.StatusOpening
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.StatusOpeningPreview
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.TransportUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.WalletItemUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.guidage.partnerAvailability.getPartnerAvailability
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.culturalagenda.toAgendaUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.jopEvent.toJopEventUi
import com.quavinia.digitalfactory.ares.commons.tools.date.DateFormatter
import com.quavinia.digitalfactory.ares.commons.tools.date.Now
import com.quavinia.digitalfactory.ares.commons.tools.date.getMinuteDiff
import com.quavinia.digitalfactory.domain.stationdetails.CardPresentation
import com.quavinia.digitalfactory.domain.stationdetails.CardWallet
import com.quavinia.digitalfactory.domain.stationdetails.CommonTransportLine
import com.quavinia.digitalfactory.domain.stationdetails.ContentSection
import com.quavinia.digitalfactory.domain.stationdetails.Images
import com.quavinia.digitalfactory.domain.stationdetails.ItemContent
import com.quavinia.digitalfactory.domain.stationdetails.Liens
import com.quavinia.digitalfactory.domain.stationdetails.OpeningTime
import com.quavinia.digitalfactory.domain.stationdetails.PoiAccessibility
import com.quavinia.digitalfactory.domain.stationdetails.PoiLogo
import com.quavinia.digitalfactory.domain.stationdetails.PoiSection
import com.quavinia.digitalfactory.domain.stationdetails.PoiSign
import com.quavinia.digitalfactory.domain.stationdetails.PointInterest
import com.quavinia.digitalfactory.domain.stationdetails.ServiceAvailable
import com.quavinia.digitalfactory.domain.stationdetails.StationDetails
import com.quavinia.digitalfactory.domain.stationdetails.StationSection
import com.quavinia.digitalfactory.domain.stationdetails.Transport
import com.quavinia.digitalfactory.domain.stationdetails.WalletItem
import java.time.LocalDateTime
import java.time.LocalTime

/**
 * Parent category ids that toCategoryOrder ranks explicitly; any other parent id sorts after these
 * four.
 */
const val CATEGORY_REST_ID = "52793"
const val CATEGORY_SERV_ID = "52813"
const val CATEGORY_SHOPS_ID = "52753"
const val CATEGORY_INTER_ID = "FDA58F06-AF56-ED11-B057-000D3A66E955"
/**
 * Wallet card id for which getContent may append the partner navigation section.
 */
const val INFO_PRA = "infos_pratiques"

/**
 * Null POIs are dropped by mapNotNull, while wallet cards are mapped one for one; whatsAppBotUrl
 * is passed through unchanged.
 */
fun StationDetails.toStationDetailsUi() = StationDetailsUi(
    uic.orEmpty(),
    name.orEmpty(),
    mapType.orEmpty(),
    latitude.orEmpty(),
    longitude.orEmpty(),
    wallet.map { it.toCardWalletUi() },
    pointInterest.mapNotNull { it?.toPointInterestUi() }
    , whatsAppBotUrl
)

/**
 * Builds the flat list the category browser shows: for each parent category, one SubCategoryModel
 * per subcategory, an optional SubCategoryAllModel and one CategoryModel, then sorts them.
 * searchText narrows POIs by name first, so a category with no matching POI produces no entry at
 * all.
 */
fun filterOutCategories(
    context: Context,
    listPois: List<PointInterest?>,
    searchText: String = ""
): List<AbstractCategoryModel> {
    // Filled category by category and then reordered in place by the final sort.
    val result = mutableListOf<AbstractCategoryModel>()
    // Sorting by subcategory name fixes the order in which groupBy meets categories and
    // subcategories, since groupBy keeps first-appearance order. The !! in the groupBy calls means
    // the list must hold no null entries, or a NullPointerException is thrown.
    listPois
        .sortedBy { pointInterest -> pointInterest?.subCategoryGroupName }
        .filter { pointInterest ->
            val nom = pointInterest?.nom
            // With an empty searchText every POI is kept, and a POI with a null nom is kept even
            // while searching.
            if (searchText.isNotEmpty() && nom != null) {
                // Both sides go through stripAccents and the test ignores case; it is a substring
                // match anywhere in the name, not a prefix match.
                nom.stripAccents().contains(searchText.stripAccents(), true)
            } else {
                true
            }
        }.groupBy { pointInterest ->
            Key(
                id = pointInterest!!.categoryParentId,
                categoryGroupName = pointInterest.categoryGroupName
            )
        }
        .forEach { entry ->
            entry.value.groupBy { pointInterest ->
                Key(
                    id = pointInterest!!.subCategoryId,
                    categoryGroupName = pointInterest.subCategoryGroupName.orEmpty()
                )
            }.forEach { subEntry ->
                result.add(
                    SubCategoryModel(
                        name = subEntry.key.categoryGroupName,
                        id = subEntry.key.id,
                        parentName = entry.key.categoryGroupName,
                        searchableText = entry.value.mapNotNull { pointInterest -> pointInterest?.nom },
                        listCategories = subEntry.value.map { pointInterest -> pointInterest!!.toCardComponent() }
                    )
                )
            }
            // The "all" entry is inserted at the head of the whole result, not of the category
            if (entry.value.size > 1) {
                // Only a parent category holding two or more POIs gets this entry, even when they
                // all share one subcategory; it lists every POI of the category.
                result.add(
                    index = 0, element = SubCategoryAllModel(
                        parentName = entry.key.categoryGroupName,
                        id = entry.key.id,
                        name = context.getString(R.string.category_all),
                        listCategories = entry.value.map { pointInterest -> pointInterest!!.toCardComponent() }
                    )
                )
            }
            // Added after its subcategories; its order comes from toCategoryOrder applied to the
            // parent id.
            result.add(
                CategoryModel(
                    id = entry.key.id,
                    order = entry.key.id.toCategoryOrder(),
                    name = entry.key.categoryGroupName,
                    listCategories = entry.value.map { pointInterest -> pointInterest!!.toCardComponent() }
                )
            )
        }
    // Stable sort. CategoryModel entries come first, ranked by order, and every other entry ties
    // on both keys, so it keeps its prior place. Example: category A with subA1 and subA2, then B
    // with subB1, each holding two POIs, gives [AllB, AllA, subA1, subA2, CatA, subB1, CatB]
    // before sorting. If A ranks before B, the result after sorting is [CatA, CatB, AllB, AllA,
    // subA1, subA2, subB1].
    result.sortWith(
        compareBy(
            {
                when (it) {
                    is CategoryModel -> 0
                    else -> Int.MAX_VALUE
                }
            }, {
                when (it) {
                    is CategoryModel -> it.order
                    else -> 0
                }
            }
        )
    )
    return result
}

/**
 * Wraps the POI's UI model as a card; every list inside the category models is built with it.
 */
fun PointInterest.toCardComponent() = CardComponent.CardPoi(toPointInterestUi())

/**
 * Any type other than the exact string "file" becomes FOLDER. images and isNew pass through
 * unchanged, and the card's own id and uic decide whether getContent adds the partner section.
 */
fun CardWallet.toCardWalletUi() = CardWalletUi(
    id = id.orEmpty(),
    title = title.orEmpty(),
    subtitle = subtitle.orEmpty(),
    type = if (type == "file") CardWalletType.FILE else CardWalletType.FOLDER,
    images = images,
    items = items.map { it.toWalletItemUi() },
    isTargetUrlInBrowser = isTargetUrlInBrowser,
    targetUrl = targetUrl,
    presentation = presentation?.toCardPresentationUi(),
    content = getContent(
        content = content,
        id = id.orEmpty(),
        uic = uic
    ),
    isNew = isNew
)

/**
 * Maps each domain section in order. Only for the INFO_PRA card of a station for which
 * getPartnerAvailability returns a value, it appends one PARTNER_NAVIGATION section after all
 * mapped ones.
 */
private fun getContent(
    content: ItemContent,
    id: String,
    uic: String
): ItemContentUi {
    val contentSectionUi =
        content.sections.map { contentSection ->
            contentSection.toContentSectionUi()
        }
            .toMutableList()
    if (id == INFO_PRA && getPartnerAvailability(uic) != null) {
        // Apart from the content, line and display types, every field here is empty, zero or an
        // initial value; nothing from the station is copied in.
        contentSectionUi.add(
            //Ajout section partenaire
            ContentSectionUi(
                contentType = SectionContentType.PARTNER_NAVIGATION,
                contentLinesType = ContentLineType.DEFAULT,
                displayType = SectionDisplayType.INFO,
                displayTitle = "",
                text = "",
                poiList = emptyList(),
                targetUrl = "",
                isTargetUrlInBrowser = false,
                categoryIds = emptyList(),
                stationInfo = StationInfoSectionUi(
                    uic = "",
                    name = "",
                    imageUrl = "",
                    address = "",
                    latitude = 0.0,
                    longitude = 0.0,
                    poiInfoStatusOpening = InfoStatusOpeningUi.initialValue,
                    openingTimesPoi = emptyList(),
                    rating = 1.0f,
                    reviews = 0
                ),
                agendaList = emptyList(),
                eventList = emptyList()
            )
        )
    }
    return ItemContentUi(contentSectionUi)
}

/**
 * Rebuilds a card from a nested wallet item with no sub-items, an empty targetUrl and
 * isTargetUrlInBrowser false; the same "file" rule picks the type.
 */
fun WalletItemUi.toCardWalletUi() = CardWalletUi(
    title = title,
    subtitle = subtitle,
    type = if (type == "file") CardWalletType.FILE else CardWalletType.FOLDER,
    images = icons,
    items = emptyList(),
    isTargetUrlInBrowser = false,
    targetUrl = "",
    presentation = presentation,
    content = content,
    isNew = isNew
)

/**
 * Content is mapped with the item's own id and uic, so an item whose id equals INFO_PRA can also
 * receive the partner section. type stays a raw string here and becomes a CardWalletType only in
 * WalletItemUi.toCardWalletUi.
 */
fun WalletItem.toWalletItemUi() = WalletItemUi(
    title = title,
    subtitle = subtitle,
    type = type,
    icons = icons,
    presentation = presentation.toCardPresentationUi(),
    content = getContent(
        content = content,
        id = id,
        uic = uic
    ),
    isNew = isNew
)

/**
 * Raw string codes are resolved by toContentType, toContentLineType and toDisplayType, each
 * falling back on a default for unknown codes; nested POIs, station info, agenda and events go
 * through their own mappers.
 */
fun ContentSection.toContentSectionUi() = ContentSectionUi(
    contentType = contentType.toContentType(),
    contentLinesType = contentLinesType.toContentLineType(),
    displayType = displayType.toDisplayType(),
    text = text,
    poiList = poiList.map { it.toPoiSectionUi() },
    targetUrl = targetUrl,
    isTargetUrlInBrowser = isTargetUrlInBrowser,
    categoryIds = categoryIds,
    presentation = presentation.toCardPresentationUi(),
    stationInfo = stationInfo.toStationSectionUi(),
    agendaList = agendaList.map { it.toAgendaUi() },
    eventList = eventList.map { it.toJopEventUi() },
    displayTitle = displayTitle
)

fun PoiSection.toPoiSectionUi() = PoiSectionUi(
    id = id,
    name = name,
    transports = transports.map { it.toTransportUi() },
    subCategoryId = subCategoryId
)

/**
 * Colors go through convertColor: blank text and background colors fall back to blackCarbon, and
 * borderColor is built from color with a transparent fallback.
 */
fun Transport.toTransportUi() = TransportUi(
    destination = destination,
    logoUrl = logoUrl,
    designation = designation,
    origin = origin,
    direction = direction,
    textColor = convertColor(textColor, blackCarbon),
    color = convertColor(color, blackCarbon),
    borderColor = convertColor(color, Color.Transparent),
    departureTime = departureTime
)

/**
 * Opening times are mapped twice, once to compute the status and once for display. The status
 * holds for the moment this runs, since poiInfoStatusOpening reads the clock.
 */
fun StationSection.toStationSectionUi() = StationInfoSectionUi(
    uic = uic,
    name = name,
    imageUrl = imageUrl,
    address = address,
    latitude = latitude,
    longitude = longitude,
    poiInfoStatusOpening = poiInfoStatusOpening(openingTime.map { it.toOpeningTimeUi() }),
    openingTimesPoi = openingTime.map { it.toOpeningTimeUi() },
    rating = rating,
    reviews = reviews
)

/**
 * Each color field falls back to a fixed hex string when null, and defaultBgColor also falls back
 * when empty. Any other value goes straight to parseColor, which throws IllegalArgumentException
 * for a string it cannot read. pictoColor is kept as given.
 */
fun CardPresentation.toCardPresentationUi() = CardPresentationUi(
    txtColor = Color(android.graphics.Color.parseColor(txtColor ?: "#3c3732")),
    tagTxtColor = Color(android.graphics.Color.parseColor(tagTxtColor ?: "#3c3732")),
    borderColor = Color(android.graphics.Color.parseColor(borderColor ?: "#00FFFFFF")),
    bgImage = bgImage.orEmpty(),
    modalBgImage = modalBgImage.orEmpty(),
    defaultBgColor = Color(android.graphics.Color.parseColor(defaultBgColor.orEmpty().ifEmpty { "#DBD3D8" })),
    iconUrl = iconUrl.orEmpty(),
    pictoColor = pictoColor,
    closeBtnImage = closeBtnImage.orEmpty()
)

/**
 * Images are ordered by typeImage descending before mapping. Null entries are dropped from
 * accessibility and links, and the opening status is computed against the current clock.
 */
fun PointInterest.toPointInterestUi() = PointInterestUi(
    id = id.orEmpty(),
    nom = nom.orEmpty(),
    categoryGroupName = categoryGroupName,
    categoryParentId = categoryParentId,
    telephone = telephone.orEmpty(),
    localisationPrincipal = localisationPrincipal.orEmpty(),
    description = description.orEmpty(),
    subCategoryGroupName = subCategoryGroupName.orEmpty(),
    images = images.sortedByDescending { it.typeImage }.map { imageUrl -> imageUrl.toImagesUi() },
    poiInfoStatusOpening = poiInfoStatusOpening(openingTimes.map { it.toOpeningTimeUi() }),
    openingTimesPoi = openingTimes.map { it.toOpeningTimeUi() },
    poiAccessibilityUi = poiAccessibility.mapNotNull { it?.toPoiAccessibilityUi() },
    liensUi = liens.mapNotNull { it?.toLiensUi() },
    commonTransportLine = commonTransportLine.map { it.toCommonTransportLineUi() },
    poiSign = poiSign?.toPoiSignUi(),
    poiServicesAvailable = poiServicesAvailable.map { it.toUi() },
    subCategoryId = subCategoryId
)

/**
 * Follows the same color rules as Transport.toTransportUi and yields the same TransportUi type
 * from a common transport line.
 */
fun CommonTransportLine.toCommonTransportLineUi() = TransportUi(
    designation = designation,
    origin = origin,
    destination = destination,
    direction = direction,
    textColor = convertColor(textColor, blackCarbon),
    color = convertColor(color, blackCarbon),
    borderColor = convertColor(color, Color.Transparent),
    logoUrl = logoUrl,
    departureTime = departureTime
)

/**
 * A blank string gives defaultColor; otherwise a missing "#" is prepended, so "FF0000" and
 * "#FF0000" parse alike. parseColor throws IllegalArgumentException for text it cannot read.
 */
fun convertColor(colorString: String, defaultColor: Color): Color {
    return when {
        colorString.isBlank() -> defaultColor
        else -> if (colorString.contains("#")) {
            Color(android.graphics.Color.parseColor(colorString))
        } else {
            Color(android.graphics.Color.parseColor("#" + colorString))
        }
    }
}

/**
 * Arguments are positional, so their order must follow the OpeningTimeUi constructor.
 */
fun OpeningTime.toOpeningTimeUi() = OpeningTimeUi(
    isTodayOpened, nbDayWeek, isHoliday, startHour, endHour, textExceptionalState
)

/**
 * Rebuilds a domain POI from its UI form. Opening times are set to an empty list, and
 * accessibility, links and transport lines are not passed, so none of them are carried back.
 */
fun PointInterestUi.toPointInterest() = PointInterest(
    id = id,
    nom = nom,
    categoryGroupName = categoryGroupName,
    categoryParentId = categoryParentId,
    subCategoryGroupName = subCategoryGroupName,
    subCategoryId = subCategoryId,
    telephone = telephone,
    localisationPrincipal = localisationPrincipal,
    description = description,
    images = images.map { it.toImages() },
    openingTimes = emptyList(),
    poiSign = poiSign?.toPoiSignUi(),
    poiServicesAvailable = poiServicesAvailable.map { it.toServiceAvailable() }
)

/**
 * Null strings become empty and null logo entries are dropped.
 */
fun PoiSign.toPoiSignUi() = PoiSignUi(
    id = id.orEmpty(),
    title = title.orEmpty(),
    description = description.orEmpty(),
    appAndroid = appAndroid.orEmpty(),
    website = website.orEmpty(),
    logos = logos.mapNotNull { it?.toPoiLogoUi() }
)

/**
 * Builds a domain PoiSign from the UI sign; null logo entries are dropped.
 */
fun PoiSignUi.toPoiSignUi() = PoiSign(
    id = id,
    title = title,
    description = description,
    appAndroid = appAndroid,
    website = website,
    logos = logos.mapNotNull { it?.toPoiLogo() },
)

/**
 * A null estPrincipale counts as not principal.
 */
fun PoiLogo.toPoiLogoUi() = PoiLogoUi(
    imageUrl = imageUrl.orEmpty(),
    typeImage = typeImage.orEmpty(),
    isPrincipal = estPrincipale ?: false
)

/**
 * isPrincipal is not passed back to PoiLogo.
 */
fun PoiLogoUi.toPoiLogo() = PoiLogo(
    imageUrl = imageUrl,
    typeImage = typeImage
)

fun Liens.toLiensUi() = LiensUi(
    nom = nom.orEmpty(),
    url = url.orEmpty(),
    type = type.orEmpty()
)

fun Images.toImagesUi() = ImagesUi(
    imageUrl = imageUrl.orEmpty(),
    typeImage = typeImage.orEmpty()
)

/**
 * Accepts a null receiver, which yields an Images with both fields empty.
 */
fun ImagesUi?.toImages() = Images(
    imageUrl = this?.imageUrl.orEmpty(),
    typeImage = this?.typeImage.orEmpty()
)

fun PoiAccessibility.toPoiAccessibilityUi() = PoiAccessibilityUi(
    categoryId = categorieId.orEmpty(),
    name = nom.orEmpty()
)

fun ServiceAvailable.toUi() = ServiceAvailableUi(name = name)

fun ServiceAvailableUi.toServiceAvailable() = ServiceAvailable(name = name)

/**
 * Derives today's status from the entries whose nbDayWeek matches the ISO day number of now,
 * Monday 1 to Sunday 7. Several entries for today are merged into one span from the smallest
 * startHour to the largest endHour, compared as strings, and isTodayOpened is read from the first
 * entry. No entry for today gives UNAVAILABLE, and an entry with isTodayOpened false gives
 * CLOSED_TODAY.
 */
fun poiInfoStatusOpening(openingTime: List<OpeningTimeUi>): InfoStatusOpeningUi {
    val now = Now.localDateTime()
    val dayOfToDay = now.dayOfWeek.value
    val todayTimes = openingTime.filter { openingTimes -> openingTimes.nbDayWeek == dayOfToDay }
    val firstTime = todayTimes.firstOrNull()
    return if (firstTime != null) {
        val currentHourStart = todayTimes
            .map { it.startHour }
            .minOrNull()
            .orEmpty()

        val currentHourEnd = todayTimes
            .map { it.endHour }
            .maxOrNull()
            .orEmpty()

        // The merged span keeps every other field of the first entry.
        val currentTime = firstTime.copy(startHour = currentHourStart, endHour = currentHourEnd)
        val today = Now.localDate()
        if (currentTime.isTodayOpened) {
            // An open day with an empty start or end hour yields UNAVAILABLE before any parsing.
            if (currentTime.startHour.isEmpty() || currentTime.endHour.isEmpty())
                return InfoStatusOpeningUi(
                    null,
                    StatusOpening.UNAVAILABLE,
                    StatusOpeningPreview.UNAVAILABLE
                )
            // Both hours must match DateFormatter.PIV_DAY; other text makes LocalTime.parse throw
            // DateTimeParseException.
            val timeStart = LocalTime.parse(currentTime.startHour, DateFormatter.PIV_DAY)
            val timeEnd = LocalTime.parse(currentTime.endHour, DateFormatter.PIV_DAY)
            // Before a closing time past midnight, the opening was the day before
            val openingHour = LocalDateTime.of(today, timeStart)
                .let { if (timeEnd.hour < timeStart.hour && now.toLocalTime() < timeEnd) it.minusDays(1) else it }
            // Example for 22:00 to 02:00. At 23:00 the closing moves to tomorrow 02:00. At 01:00
            // the opening has already moved to yesterday 22:00, so today 02:00 stays as it is.
            val endOfOpeningHour = LocalDateTime.of(today, timeEnd)
                .let { closingTime ->
                    // Closing after midnight
                    if (closingTime.isBefore(openingHour))
                        closingTime.plusDays(1)
                    else
                        closingTime
                }
            // Checked first, so an opening less than 30 minutes away, as measured by
            // getMinuteDiff, wins over the plain CLOSED branches below.
            val isOpeningSoon = now.isBefore(openingHour) && openingHour.getMinuteDiff() < 30
            if (isOpeningSoon) {
                val delta = openingHour.getMinuteDiff()
                // A positive delta is shown as the minutes left before opening; otherwise the span
                // is reported as open until its end hour.
                if (delta > 0)
                    InfoStatusOpeningUi(
                        "$delta",
                        StatusOpening.OPEN_IN,
                        StatusOpeningPreview.CLOSED
                    )
                else
                    InfoStatusOpeningUi(
                        currentTime.endHour,
                        StatusOpening.OPEN_UNTIL,
                        StatusOpeningPreview.OPEN
                    )
            } else if (now.isAfter(endOfOpeningHour) && currentTime.startHour.isNotEmpty() && currentTime.endHour.isNotEmpty()) {
                InfoStatusOpeningUi(
                    null,
                    StatusOpening.CLOSED,
                    StatusOpeningPreview.CLOSED
                )
            } else if (now.isBefore(openingHour) && currentTime.startHour.isNotEmpty() && currentTime.endHour.isNotEmpty()) {
                // Reached when the opening is 30 or more minutes away by getMinuteDiff.
                InfoStatusOpeningUi(
                    null,
                    StatusOpening.CLOSED,
                    StatusOpeningPreview.CLOSED
                )
            } else if (now.isAfter(openingHour) && now.isBefore(endOfOpeningHour)) {
                // Within the last 30 minutes, a positive difference is shown as CLOSED_IN with
                // that count, and zero or less as CLOSED; otherwise the span is shown as open
                // until its end hour.
                val minuteDiff = endOfOpeningHour.getMinuteDiff()
                if (minuteDiff < 30) {
                    if (minuteDiff > 0)
                        InfoStatusOpeningUi(
                            "$minuteDiff",
                            StatusOpening.CLOSED_IN,
                            StatusOpeningPreview.OPEN
                        )
                    else
                        InfoStatusOpeningUi(
                            null,
                            StatusOpening.CLOSED,
                            StatusOpeningPreview.CLOSED
                        )
                } else {
                    InfoStatusOpeningUi(
                        currentTime.endHour,
                        StatusOpening.OPEN_UNTIL,
                        StatusOpeningPreview.OPEN
                    )
                }
            } else {
                // Reached, for instance, when now equals openingHour or endOfOpeningHour exactly,
                // since every test above uses strict isBefore or isAfter.
                InfoStatusOpeningUi(
                    null,
                    StatusOpening.UNAVAILABLE,
                    StatusOpeningPreview.UNAVAILABLE
                )
            }
        } else {
            InfoStatusOpeningUi(null, StatusOpening.CLOSED_TODAY, StatusOpeningPreview.CLOSED)
        }
    } else {
        InfoStatusOpeningUi(
            null,
            StatusOpening.UNAVAILABLE,
            StatusOpeningPreview.UNAVAILABLE
        )
    }
}

/**
 * Exact, case-sensitive match; any other code, including an empty one, becomes INFO.
 */
fun String.toDisplayType(): SectionDisplayType = when (this) {
    "expand" -> SectionDisplayType.EXPAND
    "toList" -> SectionDisplayType.TO_LIST
    "link" -> SectionDisplayType.LINK
    else -> SectionDisplayType.INFO
}

/**
 * Exact, case-sensitive match; any unlisted code becomes INFORMATION.
 */
fun String.toContentType(): SectionContentType =
    when(this){
        "poi" -> SectionContentType.POI
        "horaire" -> SectionContentType.OPENING_TIME_STATION
        "adresse" -> SectionContentType.ADDRESS_STATION
        "service" -> SectionContentType.SERVICE
        "equipment" -> SectionContentType.STATION_EQUIPMENT
        "text" -> SectionContentType.TEXT
        "event" -> SectionContentType.JOP_EVENT
        "agenda" -> SectionContentType.AGENDA
        "stationSecurity" -> SectionContentType.STATION_SECURITY
        "button" -> SectionContentType.BUTTON
        "feedback" -> SectionContentType.FEEDBACK_STATION
        else -> SectionContentType.INFORMATION
    }

/**
 * Exact, case-sensitive match; any unlisted code becomes DEFAULT.
 */
fun String.toContentLineType(): ContentLineType = when (this) {
    "lineWithImage" -> ContentLineType.LINE_WITH_IMAGE
    "lineWithoutImage" -> ContentLineType.LINE_WITHOUT_IMAGE
    else -> ContentLineType.DEFAULT
}

/**
 * Ranks parent categories for the sort in filterOutCategories. Lower ranks come first, and every
 * unlisted id shares rank 5, so those categories keep their earlier relative order.
 */
private fun String.toCategoryOrder(): Int = when (this) {
    CATEGORY_SERV_ID -> 1
    CATEGORY_INTER_ID -> 2
    CATEGORY_REST_ID -> 3
    CATEGORY_SHOPS_ID -> 4
    else -> 5
}
