/*
 * Draws a scrolling list of train rows (PivUi) with date separators (ItemDateUI) between them,
 * using Jetpack Compose. PivList owns the LazyColumn state. It reports the scroll direction to the
 * caller each time the first visible index changes, and it scrolls back to the top when
 * isStationChanged becomes true. Each PivUi is drawn by PivRow: time and status on the left,
 * destinations, train info and an optional traffic notice in the middle, the hall/track block on
 * the right, and an optional scrolling banner underneath. Each ItemDateUI is drawn by DateRow, and
 * a tap on a train row sends its PivUi back through onItemClicked.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.basescreen.pivList

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.tools.views.MixedListAdapter
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blackCarbon
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine4
import com.quavinia.digitalfactory.appliGares.designsystem.theme.maGareShapes
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingLg
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingMd
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingSm
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingXs
import com.quavinia.digitalfactory.appliGares.designsystem.theme.subHeadlineHeavy
import com.quavinia.digitalfactory.appliGares.designsystem.theme.white_10
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.ItemDateUI
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.PivUi
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.baseComponent.AnimatedStationNames
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.baseComponent.HallTrack
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.baseComponent.StatusContentItem
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.baseComponent.TrainInfoContent
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.baseComponent.getAccessibilityContentDesc

const val ANIMATION_DURATION = 5000

/**
 * The list must hold only PivUi and ItemDateUI items, because the key lambda casts every non-PivUi
 * item to ItemDateUI and any other type would throw a ClassCastException.
 */
@Composable
fun PivList(
    modifier: Modifier,
    pivList: List<MixedListAdapter.Item>,
    backgroundColor: Color,
    onItemClicked: ((PivUi) -> Unit),
    onScroll: (Boolean) -> Unit,
    isStationChanged: Boolean,
) {
    val state = rememberLazyListState()
    // Because it is keyed on the remembered state, this collector runs for as long as the list
    // stays in composition. snapshotFlow emits only when firstVisibleItemIndex actually changes,
    // so onScroll fires once each time a new item reaches the top, not on every pixel of
    // scrolling.
    LaunchedEffect(state) {
        snapshotFlow { state.firstVisibleItemIndex }
            .collect {
                // lastScrolledForward is true when the most recent scroll moved toward the end of
                // the list, so the caller receives the current direction.
                onScroll(state.lastScrolledForward)
            }
    }
    // The effect restarts only when the flag's value changes. If the flag stays true across
    // recompositions, the list does not scroll back to the top again until the flag goes false and
    // then true.
    LaunchedEffect(isStationChanged) {
        if (isStationChanged) {
            state.animateScrollToItem(0)
        }
    }

    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(backgroundColor),
        state = state
    ) {
        // LazyColumn keys must be unique. Two date items with the same date string would therefore
        // collide.
        itemsIndexed(
            items = pivList,
            key = { index, item ->
                if (item is PivUi){
                    // For train number "1234", time "10:05" at index 3, the key is "1234 10:05 3".
                    // The index keeps two rows with the same number and time apart, but it also
                    // means a row's key changes whenever items are inserted or removed above it.
                    item.let { "${it.trainNumber} ${it.time} $index" }
                } else {
                    (item as ItemDateUI).date
                }
            }
        ) { _, item ->
            if (item is PivUi) {
                // Each train row gets a faint white_10 divider below it.
                PivRow(item, backgroundColor, onItemClicked)
                HorizontalDivider(modifier = Modifier.fillMaxWidth(), color = white_10)
            } else if (item is ItemDateUI) {
                // A date item gets a 1dp solid white divider above its header, which marks the
                // start of a new date section.
                HorizontalDivider(thickness = 1.dp, color = Color.White)
                DateRow(item)
            }
        }
    }
}
@Composable
fun DateRow(
    dateUI: ItemDateUI,
    modifier: Modifier = Modifier
) {

    // When the date is empty, nothing is drawn, and the item shows only its divider.
    if(dateUI.date.isNotEmpty()){
        Row(
            modifier
                .fillMaxWidth()
                .background(colorResource(dateUI.color))
                .padding(spacingMd),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.schedule),
                contentDescription = "",
                modifier = Modifier
                    .size(24.dp)
            )
            Spacer(Modifier.width(spacingSm))
            // weight(1f) gives the date text all the width left after the 24dp icon and the
            // spacer.
            Text(
                dateUI.date,
                modifier = Modifier.weight(1f), color = Color.White,
                style = MaterialTheme.typography.titleSmall
            )
        }
    }

}
/**
 * The whole row is a single click target. Its semantics are replaced by one description, so a
 * screen reader reads getAccessibilityContentDesc's text instead of each child text separately.
 */
@Composable
fun PivRow(
    piv: PivUi,
    backgroundColor: Color,
    onItemClicked: ((PivUi) -> Unit)
) {
    // This is recomputed on every recomposition from the current piv and Context, so the spoken
    // text stays in step with the displayed data.
    val accessibilityContentDesc = getAccessibilityContentDesc(piv, LocalContext.current)
    val modifier = Modifier
        .fillMaxWidth()
        .background(backgroundColor)
        .clickable { onItemClicked(piv) }
        .semantics(mergeDescendants = true) {}
        .clearAndSetSemantics { contentDescription = accessibilityContentDesc }

    Column(modifier) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = spacingSm, vertical = spacingLg),
            horizontalArrangement = Arrangement.spacedBy(spacingMd),
            verticalAlignment = Alignment.Top
        ) {
            // The left column keeps the time and the status badge centred on each other, with only
            // as much width as they need.
            Column(
                verticalArrangement = Arrangement.spacedBy(spacingXs),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = piv.time,
                    modifier = Modifier,
                    color = Color(piv.colorTime),
                    style = subHeadlineHeavy
                )
                StatusContentItem(
                    modifier = Modifier.background(color = colorResource(piv.statusCompose.first.toInt()), shape = maGareShapes.extraLarge),
                    piv = piv )
            }

            // weight(1f) lets the middle column fill all the space between the time column and
            // HallTrack.
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(spacingSm)) {
                AnimatedStationNames(
                    modifier = Modifier,
                    listDepart = piv.destinationsName.listDepart,
                    style = subHeadlineHeavy,
                    maxLines = Int.MAX_VALUE)
                TrainInfoContent(modifier = Modifier, piv)

                // The traffic notice is drawn only when its text is non-empty. wrapContentWidth
                // keeps its colored background only as wide as the text.
                if(piv.trafficPivStatus.text.isNotEmpty()) {
                    Column(
                        modifier = Modifier
                            .wrapContentWidth()
                            .background(
                                colorResource(piv.trafficPivStatus.backgroundColor),
                                maGareShapes.small
                            )
                            .padding(spacingSm),
                        verticalArrangement = Arrangement.spacedBy(spacingSm)
                    ) {
                        Text(
                            text = piv.trafficPivStatus.text,
                            color = Color(piv.trafficPivStatus.textColor),
                            style = MaterialTheme.typography.titleSmall
                        )
                    }
                }
            }

            // HallTrack receives the row background color as its text color.
            HallTrack(modifier = Modifier, piv = piv, textColor = backgroundColor)
        }
        // The banner appears only when alternativeMeans is non-empty. It has a fixed 20dp height,
        // with maxLines = 1 and an endless basicMarquee, so long text scrolls sideways instead of
        // wrapping.
        if (piv.alternativeMeans.isNotEmpty()) {
            Box(
                modifier = Modifier
                    .background(colorResource(R.color.piv_color_train_delayed))
                    .height(20.dp)
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopStart,
            ) {
                Text(
                    text = piv.alternativeMeans,
                    modifier = Modifier
                        .basicMarquee(iterations = Int.MAX_VALUE)
                        .fillMaxSize()
                        .align(Alignment.CenterStart)
                        .padding(start = keyLine4, top = keyLine4),
                    color = blackCarbon,
                    style = MaterialTheme.typography.labelMedium,
                    maxLines = 1
                )
            }
        }
    }
}


/**
 * Draws the drawable with the given resource id at a fixed 37dp size.
 */
@Composable
fun Icon(iconId: Int) {
    Image(
        painter = painterResource(id = iconId),
        contentDescription = "",
        modifier = Modifier.size(37.dp)
    )
}
