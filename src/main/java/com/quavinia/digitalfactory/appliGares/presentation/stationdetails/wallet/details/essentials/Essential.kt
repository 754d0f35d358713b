/*
 * Draws an expandable wallet section card in Jetpack Compose, with a grid of point-of-interest
 * tiles below it. PoiItemSection keeps two pieces of remembered state: the list the grid shows and
 * whether the grid is open. A tap on the card copies item.poiList into that list, flips the flag
 * and reports the change through onTrackItemClicked. While the grid is open, the card turns white
 * with a border, its background image hides, a close arrow appears, and PoiGridContent lays out
 * PoiItem tiles in two columns. CustomizedIconItem loads an optionally tinted SVG icon from a URL
 * and hides itself if loading fails.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.essentials

import android.graphics.Color.parseColor
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage
import coil.decode.SvgDecoder
import coil.request.ImageRequest

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.tools.compose.defaultRipple
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blackCarbon
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.ContentSectionUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.PoiSectionUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.BackgroundImage
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.ArrowIcon
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.TextContent

/**
 * Tile clicks go to onPoiClicked with the section's displayTitle added as the category. Opening
 * and closing go to onTrackItemClicked, whose Boolean is always the state the card had before the
 * action: true when it was open, false when it was closed.
 */
@Composable
fun PoiItemSection(
    item: ContentSectionUi,
    onPoiClicked: (id: String, title: String, category: String) -> Unit,
    onTrackItemClicked: (category: String, isOpen: Boolean) -> Unit,
    color: Color?,
) {

    val poiItemSectionShape = RoundedCornerShape(
        8.dp,
    )
    // Starts as a single PoiSectionUi.initialValue placeholder and is replaced by item.poiList on
    // each card tap. The grid reads this state rather than item.poiList, so a changed poiList only
    // shows after the next tap.
    val itemsList = remember { mutableStateOf(listOf(PoiSectionUi.initialValue)) }
    // Drives the card's border, background, background image, close arrow and grid visibility
    // together.
    val isGridShowed = remember { mutableStateOf(false) }
    // Built from the title and the number of POIs, then attached to TextContent so screen readers
    // announce both.
    val contentDescription = stringResource(
        id = R.string.access_card_wallet_details,
        item.displayTitle,
        item.poiList.size
    )

    // The border and background are chosen from the flag. Closed gives a transparent border and
    // background over the image; open gives a blackCarbon border on white.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(90.dp)
            .padding(bottom = 14.dp)
            .clip(poiItemSectionShape)
            .border(
                1.dp,
                colorResource(if (!isGridShowed.value) R.color.transparent else R.color.blackCarbon),
                poiItemSectionShape,
            )
            .background(if (!isGridShowed.value) Color.Transparent else Color.White)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = defaultRipple(),
                onClick = {
                    itemsList.value = item.poiList
                    isGridShowed.value = !isGridShowed.value
                    onTrackItemClicked(item.displayTitle, !isGridShowed.value)
                },
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // The placeholder or presentation background shows only while the card is collapsed.
        AnimatedVisibility(
            visible = !isGridShowed.value,
        ) {
            BackgroundImage(
                R.drawable.section_placeholder,
                item.presentation,
            )
        }
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = 5.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // The icon circle is drawn only when presentation and its iconUrl are both non-null.
            // The circle falls back to white when no color is given, and the 32dp icon sits
            // centred inside the 50dp circle.
            item.presentation?.iconUrl?.let { url ->
                Spacer(Modifier.width(5.dp))
                Box(
                    Modifier
                        .clip(
                            RoundedCornerShape(
                                80.dp,
                            ),
                        )
                        .background(color ?: Color.White)
                        .size(50.dp)
                        .align(Alignment.CenterVertically),
                ) {
                    CustomizedIconItem(
                        url = url,
                        modifier = Modifier
                            .size(32.dp)
                            .align(Alignment.Center),
                        pictoColor = item.presentation.pictoColor,
                    )
                }
            }
            // The first modifier positions the text block and overrides its accessibility
            // description. The second is passed through to TextContent to fill the width with end
            // padding.
            TextContent(
                item = item,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = 16.dp)
                    .semantics(mergeDescendants = false) { this.contentDescription = contentDescription },
                Modifier
                    .fillMaxWidth()
                    .padding(end = 16.dp),
            )
        }
        // Appears only while the grid is open.
        AnimatedVisibility(
            visible = isGridShowed.value,
            modifier = Modifier.align(Alignment.CenterEnd),
        ) {
            ArrowIcon(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 13.dp),
                R.drawable.btn_cancel_white,
                onClicked = {
                    isGridShowed.value = false
                    onTrackItemClicked.invoke(
                        item.displayTitle,
                        !isGridShowed.value,
                    )
                },
            )
        }
    }

    // Sits below the card rather than inside it and unrolls from its top edge when opened.
    AnimatedVisibility(
        visible = isGridShowed.value,
        enter = expandVertically(expandFrom = Alignment.Top),
    ) {
        PoiGridContent(itemsList.value) { id, name ->
            onPoiClicked(id, name, item.displayTitle)
        }
    }
}

/**
 * FlowRow wraps the tiles and each tile takes just under half the width, so two tiles fit per row.
 * Index parity tells a tile which column it is in: indices 0, 2, 4 are left and 1, 3, 5 are right.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PoiGridContent(
    list: List<PoiSectionUi>,
    onPoiClicked: (id: String, title: String) -> Unit,
) {
    Column(modifier = Modifier.wrapContentHeight()) {
        FlowRow() {
            list.forEachIndexed { index, poi ->
                PoiItem(poi, index % 2 == 0, onPoiClicked)
            }
        }
    }
}

/**
 * A single POI tile. The whole tile and the trailing arrow image both call onPoiClicked with the
 * same id and name.
 */
@Composable
fun PoiItem(
    poiSectionUi: PoiSectionUi,
    isLeftColumn: Boolean,
    onPoiClicked: (id: String, name: String) -> Unit,
) {
    val poiItemSectionShape = RoundedCornerShape(8.dp)
    val scope = rememberCoroutineScope()
        val contentDescription = stringResource(id = R.string.access_card_wallet_poi_section, poiSectionUi.name)

    // A left tile gets 6dp of end padding and a right tile gets 6dp of start padding, which leaves
    // a 12dp gutter between columns and keeps outer edges flush.
    Box(
        modifier = Modifier
            .fillMaxWidth(0.4999999F)
            .padding(
                start = if (!isLeftColumn) 6.dp else 0.dp,
                end = if (isLeftColumn) 6.dp else 0.dp,
                bottom = 12.dp,
            )
            .height(68.dp)
            .clip(poiItemSectionShape)
            .border(
                1.dp,
                colorResource(R.color.blackCarbon),
                poiItemSectionShape,
            )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = defaultRipple(),
                onClick = {
                    onPoiClicked.invoke(poiSectionUi.id, poiSectionUi.name)
                },
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // The 38dp end padding keeps up to two lines of text clear of the arrow at the right edge,
        // and longer names are ellipsized.
        Text(
            text = poiSectionUi.name,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(
                    start = 12.dp,
                    end = 38.dp,
                )
                .semantics(mergeDescendants = false) { this.contentDescription = contentDescription },
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.labelLarge,
        )
        // The arrow has its own clickable with a 22dp ripple. Size 20dp is applied before the 3dp
        // padding, so the drawn icon is 14dp. The empty description plus the Button role gives it
        // a role without a separate label.
        Image(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(
                    end = 6.dp,
                )
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = defaultRipple(false, 22.dp),
                    onClick = {
                        onPoiClicked.invoke(poiSectionUi.id, poiSectionUi.name)
                    },
                )
                .size(
                    20.dp,
                )
                .padding(3.dp)
                .semantics { role = Role.Button },
            painter = painterResource(id = R.drawable.round_navigate_next_24),
            contentDescription = "",
            colorFilter = ColorFilter.tint(blackCarbon),
        )
    }
}

/**
 * gone defaults to state remembered at each call site, so a failed load keeps the icon hidden for
 * the life of that composition. A caller can pass its own state to observe or reset this.
 */
@Composable
fun CustomizedIconItem(
    url: String,
    modifier: Modifier,
    pictoColor: String,
    gone: MutableState<Boolean> = remember { mutableStateOf(false) },
) {
    // A non-empty pictoColor must be in a format android.graphics.Color.parseColor accepts, such
    // as "#RRGGBB", because it is parsed on every composition. An empty string means no tint.
    val tint = if (pictoColor.isNotEmpty()) {
        ColorFilter.tint(Color(parseColor(pictoColor)))
    } else null
    // An empty URL renders nothing at all.
    if (url.isEmpty()) {
        return
    }
    val context = LocalContext.current
    // The SvgDecoder factory lets Coil decode SVG icons as well as bitmaps.
    val imageRequest = ImageRequest.Builder(context)
        .data(url).decoderFactory(SvgDecoder.Factory())
        .build()

    // The caller's modifier is applied both here and to AsyncImage, so its size and alignment
    // affect both layers.
    AnimatedVisibility(
        visible = !gone.value,
        modifier = modifier,
    ) {
        AsyncImage(
            model = imageRequest,
            contentDescription = null,
            modifier = modifier.fillMaxSize(),
            onError = {
                gone.value = true
            },
            contentScale = ContentScale.Fit,
            colorFilter = tint,
        )
    }
}
