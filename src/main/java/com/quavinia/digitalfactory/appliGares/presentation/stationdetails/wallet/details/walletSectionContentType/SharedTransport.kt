/*
 * Draws a station-wallet card for shared transport: a background image with a colour fallback, a
 * round pictogram, a one-line title and a flow of transport-line chips capped at two rows, plus an
 * optional arrow. SharedTransport passes its POI list to ListSharedTransport, which merges the
 * transports and hands them to BoxLines. BoxLines draws each line as a BoxLine or BoxLineImage
 * chip, or EmptyBoxList when no line remains. The first POI's subCategoryId travels down as
 * poiType and is compared with the category constants to choose chip shape and logo size. Tapping
 * the card or the arrow sends the title and that same id to onItemClicked.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.walletSectionContentType

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.designsystem.theme.EnGareTheme
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blackCarbon
import com.quavinia.digitalfactory.appliGares.designsystem.theme.white
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.ContentSectionUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.PoiSectionUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.SectionDisplayType
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.TransportUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.ArrowIcon
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.essentials.CustomizedIconItem

/**
 * Only compared against poiType in BoxLine, where a match gives a pill-shaped chip with a smaller
 * minimum width.
 */
const val CATEGORY_METRO = "53008"
/**
 * Only compared against poiType in BoxLineImage, where a match gives a wider rounded logo
 * stretched with FillBounds.
 */
const val CATEGORY_BUS = "53003"

@Composable
fun SharedTransport(
    item: ContentSectionUi,
    detailsDisplay: Boolean,
    containerBackgroundColor: Color?,
    onItemClicked: (String, String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // This fallback colour is painted only after the background image fails to load; until then
    // the card background stays transparent.
    val backgroundColor: Color = item.presentation?.defaultBgColor ?: Color.Gray
    // Used as the circle behind the pictogram, so a null container colour gives a white circle.
    val concessionColor: Color = containerBackgroundColor ?: Color.White

    // Starts false and is set to true by the background AsyncImage's onError, which recomposes the
    // Box with the solid backgroundColor.
    val isErrorImg = remember { mutableStateOf(false) }
    val interactionSource = remember { MutableInteractionSource() }
    val indication =
        com.quavinia.digitalfactory.appliGares.commons.tools.compose.defaultRipple(color = blackCarbon)

    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 14.dp)
            .background(
                if (isErrorImg.value) backgroundColor else Color.Transparent,
                RoundedCornerShape(8.dp)
            )
            .clickable(
                interactionSource = interactionSource,
                indication = indication
            ) {
                // The category id is the first POI's subCategoryId, or an empty string when
                // poiList is empty. The arrow builds the same id, so both click paths report
                // identical arguments.
                val categoryId = item.poiList.firstOrNull()?.subCategoryId ?: ""
                onItemClicked(item.displayTitle, categoryId)
            }
            .semantics { contentDescription = "" }, contentAlignment = Alignment.TopStart
    ) {
        val context = LocalContext.current
        // The Box stacks its children, so this SVG-decoded image fills the card behind the Row.
        // FillBounds stretches it to the card's size without keeping its aspect ratio.
        AsyncImage(
            model = ImageRequest.Builder(context).data(
                item.presentation?.bgImage
            ).decoderFactory(SvgDecoder.Factory()).build(),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            onError = { isErrorImg.value = true },
            contentScale = ContentScale.FillBounds
        )
        Row(
            modifier = Modifier
                .padding(16.dp)
                .background(Color.Transparent),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Column(
                modifier = Modifier
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                SharedTransportIcon(
                    item.presentation?.iconUrl, item.presentation?.pictoColor, concessionColor
                )
            }
            // Weight 1 gives this column all width left after the icon and arrow columns, and its
            // height is held between 20 and 100 dp.
            Column(
                modifier = Modifier
                    .weight(weight = 1F)
                    .sizeIn(minHeight = 20.dp, maxHeight = 100.dp)
                    .padding(horizontal = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The count passed is the number of POIs, not the number of transports shown
                // below.
                TitleSharedTransport(item.displayTitle, item.poiList.size)
                Spacer(Modifier.height(6.dp))
                ListSharedTransport(detailsDisplay, item.poiList)
            }

            Column(
                modifier = Modifier
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The arrow is shown for every display type except EXPAND; its click does exactly
                // what a click on the whole card does.
                if (item.displayType != SectionDisplayType.EXPAND) {
                    ArrowIcon(
                        drawableId = R.drawable.arrow_right_wallet,
                        onClicked = {
                            val categoryId =
                                item.poiList.firstOrNull()?.subCategoryId ?: ""
                            onItemClicked(item.displayTitle, categoryId)
                        }
                    )
                }
            }
        }
    }
}

@Composable
fun TitleSharedTransport(
    displayTitle: String,
    transportCount: Int,
) {
    // The title text shows only displayTitle, while screen readers get this longer description
    // formatted from the title and the count.
    val descr = stringResource(
        id = R.string.access_card_wallet_details,
        *arrayOf<Any>(displayTitle, transportCount)
    )
    Text(
        text = displayTitle,
        modifier = Modifier.semantics { contentDescription = descr },
        color = colorResource(R.color.blackCarbon),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = MaterialTheme.typography.bodyMedium,
    )
}

/**
 * detailsDisplay reaches BoxLines as showImages, so line logos can appear only when it is true.
 */
@Composable
fun ListSharedTransport(
    detailsDisplay: Boolean,
    poiList: List<PoiSectionUi>
) {
    // poiType comes from the first POI, or is empty when there is none. Transports from every POI
    // are merged, the first one
    // per designation is kept, then they are sorted by designation.
    BoxLines(
        detailsDisplay, poiList
            .flatMap(PoiSectionUi::transports)
            .distinctBy(TransportUi::designation)
            .sortedBy(TransportUi::designation),
        poiType = poiList.firstOrNull()?.subCategoryId ?: ""
    )
}

@Composable
fun SharedTransportPreview() {
    // The list starts with one item and the loop adds ten more, giving 11; subList(0, 9) then
    // previews the first 9.
    val transports = arrayListOf(TransportUi.initialValue).apply {
        for (index in 0..9) {
            add(TransportUi.initialValue)
        }
    }

    EnGareTheme {
        BoxLines(
            showImages = false,
            lines = transports.subList(0, 9),
            poiType = "",
        )
    }
}

@OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)
@Composable
fun BoxLines(
    showImages: Boolean,
    lines: List<TransportUi>,
    poiType: String
) {
    // Lines with an empty designation are dropped. If nothing is left, the empty-state text
    // replaces the flow row.
    val poiLinesList = lines.filter { it.designation.isNotEmpty() || !it.designation.isBlank() }
    if (poiLinesList.isEmpty()) {
        EmptyBoxList()
    } else {
        // maxLines = 2 caps the chips at two rows, and the expandOrCollapseIndicator adds a filled
        // "+ N" chip for the hidden lines. N is poiLinesList.size minus shownItemCount, so 12
        // lines with 7 shown read "+ 5". Both indicators draw the same chip and neither is given a
        // click action here. The collapse indicator needs at least 2 rows and 110 dp of height.
        // The vertical scroll has scrolling disabled, so the user cannot scroll the chips.
        ContextualFlowRow(
            itemCount = poiLinesList.size,
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState(), enabled = false),
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            maxLines = 2,
            overflow = ContextualFlowRowOverflow.expandOrCollapseIndicator(
                expandIndicator = {
                    BoxLine(
                        line = "+ ${poiLinesList.size - shownItemCount}",
                        filled = true,
                        poiType = poiType
                    )
                },
                collapseIndicator = {
                    BoxLine(
                        line = "+ ${poiLinesList.size - shownItemCount}",
                        filled = true,
                        poiType = poiType
                    )
                },
                minRowsToShowCollapse = 2,
                minHeightToShowCollapse = 110.dp,
            )
        ) { index ->
            val line = poiLinesList[index]

            // A logo chip needs both showImages and a non-empty logoUrl; every other line falls
            // back to a text chip, and only that chip receives borderColor.
            if (showImages && line.logoUrl.isNotEmpty()) {
                BoxLineImage(
                    imageUrl = line.logoUrl,
                    line = line.designation,
                    color = line.color,
                    textColor = line.textColor,
                    poiType = poiType
                )
            } else
                BoxLine(
                    line = line.designation,
                    color = line.color,
                    textColor = line.textColor,
                    borderColor = line.borderColor,
                    poiType = poiType
                )
        }
    }
}

@Composable
fun BoxLineImage(
    imageUrl: String,
    line: String,
    textColor: Color,
    color: Color,
    poiType: String
) {
    // An empty URL falls back to a plain text chip with no border colour. In BoxLines this
    // function is only reached with a non-empty URL.
    when {
        imageUrl.isEmpty() -> {
            BoxLine(
                line = line,
                color = color,
                textColor = textColor,
                poiType = poiType
            )
        }

        imageUrl.isNotEmpty() -> {
            val context = LocalContext.current
            AsyncImage(
                model = ImageRequest.Builder(context).data(
                    imageUrl
                ).decoderFactory(SvgDecoder.Factory()).build(),
                contentDescription = line,
                modifier = when (poiType) {
                    // Bus logos are clipped to a 39 by 24 dp rounded rectangle and stretched to
                    // fill it; every other type gets a 26 dp square scaled to its height.
                    CATEGORY_BUS -> Modifier
                        .clip(RoundedCornerShape(4.dp))
                        .width(39.dp)
                        .height(24.dp)

                    else -> Modifier.size(26.dp)
                },
                contentScale = when (poiType) {
                    CATEGORY_BUS -> ContentScale.FillBounds
                    else -> ContentScale.FillHeight

                },
            )
        }
    }
}

@Composable
fun EmptyBoxList() {
    // Shown by BoxLines when no line has a designation, in place of the chip row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 4.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.empty_common_transport),
            color = blackCarbon,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.titleSmall,
        )
    }
}

/**
 * filled switches the chip to a blackCarbon background with white text and ignores color and
 * textColor; only the "+ N" overflow indicator passes true.
 */
@Composable
fun BoxLine(
    line: String,
    filled: Boolean = false,
    textColor: Color = Color.Unspecified,
    color: Color = Color.Unspecified,
    borderColor: Color = Color.Unspecified,
    poiType: String = ""
) {
    // Metro chips use a 50 dp corner radius, which turns the 24 dp-high chip into a pill. All
    // other types get 4 dp corners.
    val shapeParam = when (poiType) {
        CATEGORY_METRO -> RoundedCornerShape(50.dp)
        else -> RoundedCornerShape(4.dp)
    }
    // The minimum width only sets a floor; a longer designation widens the chip, and the text is
    // ellipsized only once its width is limited.
    val minWidth = when (poiType) {
        CATEGORY_METRO -> 24.dp
        else -> 30.dp
    }
    // The border and the background share one shape, so the outline follows the same pill or
    // rounded-rectangle corners.
    Box(
        modifier = Modifier
            .height(24.dp)
            .widthIn(min = minWidth)
            .border(
                width = 1.dp,
                color = borderColor,
                shape = shapeParam
            )
            .background(
                color = when {
                    filled -> blackCarbon
                    else -> color
                },
                shape = shapeParam
            ),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            modifier = Modifier
                .padding(
                    start = 4.dp,
                    end = 4.dp,
                    top = 2.dp,
                )
                .align(Alignment.Center),
            text = line,
            color = when {
                filled -> white
                else -> textColor
            },
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.labelMedium,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Nothing is drawn when either the URL or the pictogram colour is null. Nothing is drawn either
 * once isErrorImg becomes true. The same state object is handed to CustomizedIconItem, and a
 * change to its value recomposes this composable into the early return.
 */
@Composable
fun SharedTransportIcon(imageUrl: String?, pictoColor: String?, backgroundColor: Color) {
    val isErrorImg = remember { mutableStateOf(false) }
    if (isErrorImg.value || imageUrl == null || pictoColor == null) return
    // The 80 dp corner radius on a 50 dp box clips it to a circle filled with the background
    // colour. The 32 dp icon is centred inside it.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(80.dp))
            .background(backgroundColor)
            .size(50.dp), contentAlignment = Alignment.TopStart
    ) {
        CustomizedIconItem(
            imageUrl,
            modifier = Modifier
                .size(32.dp)
                .align(Alignment.Center),
            pictoColor,
            isErrorImg
        )
    }
}
