/*
 * Shows a collapsible section that draws a train's composition as a horizontal, scrollable strip
 * of car pieces, with direction labels above it. CompositionSectionContent holds the scroll state,
 * the expanded flag and two shared pixel sizes. Each piece reports its measured size through
 * onSizeChanged, and the largest width and height seen so far are passed back to every piece as a
 * required size, so the pieces end up the same size. CompositionSection picks HeadCarUi,
 * CarNumberUi or EndCarUi by the car's type. getCardAccess builds the single accessibility text
 * that replaces the semantics of the whole expanded strip.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.designsystem.theme.background_bottom
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blackCarbon
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine12
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine16
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacing2Xl
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingLg
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingXs
import com.quavinia.digitalfactory.appliGares.designsystem.theme.trainBorderColor
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.CarNumberUi
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.CarUi
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.CompositionUi
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.EndCarUi
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.HeadCarUi
import unnamed.ExpandableSectionHeader

/**
 * Composable representing the composition section w/ its title
 *
 * @param cars List of cars data to draw according to the [CarUi] type
 */
@Composable
fun CompositionSectionContent(
    cars: List<CompositionUi>
) {

    // These two values only ever grow. Zero means "no forced size", so each piece keeps its
    // natural size until one has been measured. When a wider or taller piece reports in, the value
    // rises and recomposition forces every piece to it. Because the pieces then report the forced
    // size back, the maximum stops changing.
    var forcedWidthPx by remember { mutableStateOf(0) }
    var maxHeightPx by remember { mutableStateOf(0) }
    val density = LocalDensity.current

    // Get access info to update content desc according to the displayed cards
    val cardAccess = getCardAccess(cars)
    // This one state drives the LazyRow and is read by both isAtEnd and currentVisibleItemIndex.
    val lazyRowState = androidx.compose.foundation.lazy.rememberLazyListState()

    // True when the last item is fully visible in the viewport
    val isAtEnd by remember {
        // Wrapping this in derivedStateOf means recomposition happens only when the boolean flips,
        // not on every pixel scrolled.
        derivedStateOf {
            val layoutInfo = lazyRowState.layoutInfo
            val visibleItems = layoutInfo.visibleItemsInfo
            // The zero-count check short-circuits, so visibleItems.last() is not reached while the
            // row reports no items, as happens before its first layout.
            layoutInfo.totalItemsCount != 0 && layoutInfo.let {
                // Example: with viewportStartOffset 0 and viewportEndOffset 1000, width is 1000. A
                // last item at offset 900 with size 80 ends at 980, which is within 1000, so it
                // counts as fully visible.
                val width = it.viewportEndOffset + it.viewportStartOffset
                val lastItem = visibleItems.last()
                val itemOffset = lastItem.offset
                val itemWidth = lastItem.size
                // The index check makes sure the last visible item is also the row's final item,
                // the end icon, and not just whichever item happens to sit at the right edge.
                lastItem.index + 1 == it.totalItemsCount && itemOffset + itemWidth <= width
            }
        }
    }

    // Index 0 is the start icon, so a value of 0 means the front of the train is still on screen.
    val currentVisibleItemIndex by remember {
        derivedStateOf { lazyRowState.firstVisibleItemIndex }
    }

    // The section starts collapsed. The strip is not composed until it is expanded, so the shared
    // sizes stay 0 until then.
    var isExpanded by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(
                start = spacingLg,
                top = spacingLg,
                end = spacingLg
            )
            .background(Color.White, MaterialTheme.shapes.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ExpandableSectionHeader(
            title = stringResource(id = R.string.txt_title_composition),
            expanded = isExpanded,
            onExpandToggle = { isExpanded = !isExpanded },
            modifier = Modifier.padding(horizontal = spacingLg, vertical = spacing2Xl)
        )

        AnimatedVisibility(visible = isExpanded) {
            // clearAndSetSemantics drops the semantics of the labels, icons and cars below and
            // exposes only cardAccess, so a screen reader reads one summary instead of each piece.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clearAndSetSemantics { contentDescription = cardAccess },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // There are three cases. If the end is not reached, only the direction label
                    // shows, with weight 1. If the row is scrolled to the end and the first
                    // visible index is not 0, only the back-of-train label shows, with weight 1.
                    // If the whole strip fits, so the end is reached while index 0 is still
                    // visible, both labels show, each with weight 0.5.
                    if (!isAtEnd || currentVisibleItemIndex == 0) {
                        Text(
                            text = stringResource(id = R.string.txt_composition_direction),
                            modifier = Modifier
                                .padding(start = keyLine16)
                                .weight(
                                    if (!isAtEnd) {
                                        1f
                                    } else {
                                        0.5f
                                    }
                                )
                                .semantics(mergeDescendants = true) {},
                            color = background_bottom,
                            textAlign = TextAlign.Start,
                            style = MaterialTheme.typography.labelMedium
                        )
                    }
                    // The weight below reaches 0.5 only in the case where the direction label is
                    // also shown, so the two labels share the row equally.
                    if (isAtEnd) {
                        Text(
                            text = stringResource(id = R.string.txt_back_of_train),
                            modifier = Modifier
                                .padding(end = keyLine16)
                                .weight(
                                    if (isAtEnd && currentVisibleItemIndex != 0) {
                                        1f
                                    } else {
                                        0.5f
                                    }
                                )
                                .semantics(mergeDescendants = true) {},
                            color = background_bottom,
                            textAlign = TextAlign.End,
                            style = MaterialTheme.typography.labelMedium
                        )

                    }
                }
                Spacer(modifier = Modifier.height(keyLine12))

                // The items are laid out as index 0 for the start icon, then one lazy item per
                // CompositionUi holding all of its cars, then the end icon last. For two
                // compositions, totalItemsCount is 4.
                LazyRow(
                    verticalAlignment = Alignment.CenterVertically,
                    state = lazyRowState,
                    modifier = Modifier
                        .semantics(mergeDescendants = true) {}
                ) {

                    // This must stay the first item, because currentVisibleItemIndex == 0 is read
                    // as "start visible".
                    item { CompositionSectionStartIcon() }

                    // Each composition is a single lazy item, so scrolling and visibility are
                    // measured per composition, not per car. The onSizeChanged lambda raises the
                    // shared maximums that every car then receives.
                    items(cars) { composition ->

                        composition.list.forEach { car ->
                            CompositionSection(
                                car = car,
                                onSizeChanged = { size ->
                                    if (size.width > forcedWidthPx)
                                        forcedWidthPx = size.width
                                    if (size.height > maxHeightPx)
                                        maxHeightPx = size.height
                                },
                                widthPx = forcedWidthPx,
                                heightPx = maxHeightPx,
                                density = density
                            )
                        }
                    }

                    // This must stay the last item, because isAtEnd checks that the final index is
                    // fully visible.
                    item { CompositionSectionEndIcon() }
                }
                Spacer(modifier = Modifier.height(keyLine16))

            }
        }

    }
}

/**
 * Draw the item according to it's type
 *
 * @param car data to be drawn according to type
 *
 * @param onSizeChanged size transferred for car to be uniform
 * @param widthPx passed actual width car
 * @param heightPx passed actual height car
 * @param density pixel density
 */
@Composable
fun CompositionSection(
    car: CarUi,
    onSizeChanged: (IntSize) -> Unit = {},
    widthPx: Int = 0,
    heightPx: Int = 0,
    density: Density
) {
    // The when is used as a statement, so a CarUi subtype that is not listed here draws nothing.
    // The head and end branches pass no car data, because those composables take none.
    when (car) {
        is HeadCarUi -> HeadCarUi(
            onSizeChanged = onSizeChanged,
            widthPx = widthPx,
            heightPx = heightPx,
            density = density
        )

        is CarNumberUi -> CarNumberUi(
            ui = car,
            onSizeChanged = onSizeChanged,
            widthPx = widthPx,
            heightPx = heightPx,
            density = density
        )

        is EndCarUi -> EndCarUi(
            onSizeChanged = onSizeChanged,
            widthPx = widthPx,
            heightPx = heightPx,
            density = density
        )
    }
}

/**
 * Composable for the first car of the list
 *
 * @param onSizeChanged size transferred for car to be uniform
 * @param widthPx passed actual width car
 * @param heightPx passed actual height car
 * @param density pixel density
 */
@Composable
fun HeadCarUi(
    onSizeChanged: (IntSize) -> Unit = {},
    widthPx: Int = 0,
    heightPx: Int = 0,
    density: Density
) {

    // The size is forced only when both values are positive. Before the first measurement, the
    // image keeps its natural drawable size. requiredWidth and requiredHeight ignore the parent's
    // constraints.
    val headCarMod = if (widthPx > 0 && heightPx > 0) {
        with(density) {
            Modifier
                .requiredWidth(widthPx.toDp())
                .requiredHeight(heightPx.toDp())
        }
    } else Modifier

    // ContentScale.FillBounds stretches the drawable to the forced size. onGloballyPositioned
    // reports the laid-out size back into the shared maximums.
    Image(
        painter = painterResource(id = R.drawable.head_car),
        contentDescription = "",
        modifier = headCarMod
            .onGloballyPositioned { coordinates ->
                onSizeChanged(coordinates.size)
            },
        contentScale = ContentScale.FillBounds
    )
}

/**
 * An element displaying the number of a wagon
 *
 * @param ui data of car
 * @param onSizeChanged size transferred for car to be uniform
 * @param widthPx passed actual width car
 * @param heightPx passed actual height car
 * @param density pixel density
 */
@Composable
fun CarNumberUi(
    ui: CarNumberUi,
    onSizeChanged: (IntSize) -> Unit = {},
    widthPx: Int = 0,
    heightPx: Int = 0,
    density: Density
) {
    // The minimum size scales with the font. For example, a fontScale of 1.3 gives a minimum of
    // 39dp by 31.2dp, so larger text still fits.
    val fontScale = LocalConfiguration.current.fontScale
    val borderColor = trainBorderColor
    // The top and bottom edges use the thick line, and the left and right sides use the thin one.
    val lineThin = 0.91.dp
    val lineThick = 1.82.dp

    // defaultMinSize applies only when no forced size is given. Once the required size is set
    // below, it overrides this minimum.
    val baseModifier = Modifier
        .background(Color.White)
        .defaultMinSize(minWidth = 30.dp * fontScale, minHeight = 24.dp * fontScale)

    // Once the shared maximum is known, every numbered car takes exactly that pixel size, even if
    // its own text would fit in less.
    val adaptiveModifier = if (widthPx > 0 && heightPx > 0) {
        with(density) {
            baseModifier
                .requiredWidth(widthPx.toDp())
                .requiredHeight(heightPx.toDp())
        }
    } else {
        baseModifier
    }

    Box(
        modifier = adaptiveModifier
            .onGloballyPositioned { coordinates ->
                onSizeChanged(coordinates.size)
            }
            .drawBehind {
                // The border is drawn as four rectangles inside the bounds, behind the text. For
                // example, at density 2 the thick bands are 3.64px and the thin sides are 1.82px.
                val left = 0f
                val right = size.width
                val top = 0f
                val bottom = size.height

                val thinLineInPx = lineThin.toPx()
                val thickLineInPx = lineThick.toPx()

                drawRect(
                    color = borderColor,
                    topLeft = Offset(left, top),
                    size = Size(width = right - left, height = thickLineInPx)
                )

                // The bottom band starts one thick line above the bottom edge, so it stays inside
                // the box and is not clipped.
                drawRect(
                    color = borderColor,
                    topLeft = Offset(left, bottom - thickLineInPx),
                    size = Size(width = right - left, height = thickLineInPx)
                )

                drawRect(
                    color = borderColor,
                    topLeft = Offset(left, top),
                    size = Size(width = thinLineInPx, height = bottom - top)
                )

                // The right side starts one thin line in from the right edge, for the same reason
                // as the bottom band.
                drawRect(
                    color = borderColor,
                    topLeft = Offset(right - thinLineInPx, top),
                    size = Size(width = thinLineInPx, height = bottom - top)
                )
            },
        contentAlignment = Alignment.Center
    ) {
        // Font padding is turned off and the line height is trimmed, so the number sits in the
        // true vertical center of the bordered box.
        Text(
            text = ui.number,
            color = blackCarbon,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(horizontal = spacingXs),
            style = TextStyle(
                // Disable device font padding
                platformStyle = PlatformTextStyle(includeFontPadding = false),
                // Force center alignment and disable automatic spacing above/below the text line
                lineHeightStyle = LineHeightStyle(
                    alignment = LineHeightStyle.Alignment.Center,
                    trim = LineHeightStyle.Trim.Both
                ),
            )
        )
    }
}

/**
 * Composable for the last car of the list
 *
 * @param onSizeChanged size transferred for car to be uniform
 * @param widthPx passed actual width car
 * @param heightPx passed actual height car
 * @param density pixel density
 */
@Composable
fun EndCarUi(
    onSizeChanged: (IntSize) -> Unit = {},
    widthPx: Int = 0,
    heightPx: Int = 0,
    density: Density
) {
    // This sizing works the same way as in HeadCarUi. The forced size applies only when both
    // shared values are positive.
    val endCarMod = if (widthPx > 0 && heightPx > 0) {
        with(density) {
            Modifier
                .requiredWidth(widthPx.toDp())
                .requiredHeight(heightPx.toDp())
        }
    } else Modifier

    // This image reports its size just like the head car, so the end piece also affects the shared
    // maximums.
    Image(
        painter = painterResource(id = R.drawable.end_car),
        contentDescription = "",
        modifier = endCarMod
            .onGloballyPositioned { coordinates ->
                onSizeChanged(coordinates.size)
            },
        contentScale = ContentScale.FillBounds
    )
}

/**
 * The announcement of the accessibility information depends on the displayed displayedCards
 */
@Composable
private fun getCardAccess(cars: List<CompositionUi>): String {
    // An empty list, or a first composition with fewer than two entries, gives empty numbers.
    // The first and last entries are skipped. For [HeadCarUi, 1, 2, 3, EndCarUi] this
    // reads "1" and "3". An entry that is not a CarNumberUi gives an empty number.
    val cardStart = cars.firstOrNull()?.list?.getOrNull(1)
    // dropLast(1) followed by lastOrNull gives the second-to-last entry. This skips the trailing
    // end piece.
    val cardEnd = cars.firstOrNull()?.list?.dropLast(1)?.lastOrNull()

    // This is the text for a single composition, with two numbers. It is replaced below when there
    // is more than one composition.
    var cardAccess = stringResource(
        id = R.string.txt_access_composition_one_car,
        (cardStart as? CarNumberUi)?.number ?: "",
        (cardEnd as? CarNumberUi)?.number ?: ""
    )

    // Only the first two compositions are described. The count passed in is still cars.size, so
    // for three compositions the text gives a count of 3 but only two ranges.
    if (cars.size > 1) {
        // Its bounds are picked the same way as the first's, and give empty numbers the same way.
        val secondPartStart = cars[1].list.getOrNull(1)
        val secondPartEnd = cars[1].list.dropLast(1).lastOrNull()

        cardAccess = stringResource(
            id = R.string.txt_access_composition_cars,
            cars.size,
            (cardStart as? CarNumberUi)?.number ?: "",
            (cardEnd as? CarNumberUi)?.number ?: "",
            (secondPartStart as? CarNumberUi)?.number ?: "",
            (secondPartEnd as? CarNumberUi)?.number ?: ""
        )
    }

    // Because this is a composable that calls stringResource, the text is rebuilt on recomposition
    // from the current cars list.
    return cardAccess
}
