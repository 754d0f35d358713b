/*
 * Shows news items in a modal bottom sheet that the user pages through, with a row of dots and a
 * confirm button below. UpdateNewsRoot collects the view model's list and passes UpdateNews two
 * remembered callbacks. UpdateNews calls onDisplay once, opens or hides the sheet as the list size
 * changes, and keeps a local isDismissed flag that closes the sheet when it is swiped away or the
 * button is pressed. The longest title and description are measured ahead of time so every page
 * gets the same text heights. PageIndicator draws one animated dot per page, and
 * isNetworkException sorts throwables into connection failures.
 */
package com.quavinia.digitalfactory.appliGares.presentation.news

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.quavinia.digitalfactory.appliGares.commons.extension.toDp
import com.quavinia.digitalfactory.appliGares.commons.extension.toPx
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingLg
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingXl
import com.quavinia.digitalfactory.appliGares.designsystem.theme.typography
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLHandshakeException
import kotlin.math.roundToInt

@Composable
fun UpdateNewsRoot(stationName: String, model: UpdateNewsViewModel = hiltViewModel()) {
    // Collection runs only while the lifecycle is at least STARTED, so the sheet receives new
    // lists only while the screen is visible.
    val updateNewsUi by model.updateNewsUi.collectAsStateWithLifecycle()

    // Keying remember on model and stationName keeps each lambda's identity stable across
    // recompositions. A later change of stationName still does not call onDisplay again, because
    // UpdateNews launches it from a LaunchedEffect(Unit).
    UpdateNews(updateNewsUi, onDisplay = remember(model, stationName) {
        {
            model.onDisplay(stationName)
        }
    }, onUnderstoodCLicked = remember(model) {
        {
            model.onUnderstoodClick()
        }
    })
}

@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun UpdateNews(
    updateNewsUiList: List<UpdateNewsUi>,
    onDisplay: () -> Unit,
    onUnderstoodCLicked: () -> Unit
) {
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Keyed on size alone, so a list whose contents change but whose length stays the same does
    // not restart this effect.
    LaunchedEffect(updateNewsUiList.size) {
        if (updateNewsUiList.isEmpty()) {
            sheetState.hide()
        } else {
            sheetState.expand()
        }
    }
    // Runs once each time UpdateNews enters composition, using the onDisplay passed at that
    // moment.
    LaunchedEffect(Unit) {
        onDisplay()
    }
    // The lambda reads the current list size whenever the pager asks, so pages follow the list
    // without a new pager state.
    val pagerState = rememberPagerState(pageCount = { updateNewsUiList.size })
    // Nothing here sets this back to false, so once dismissed the sheet stays closed until
    // UpdateNews leaves composition, even if new items arrive.
    var isDismissed by remember { mutableStateOf(false) }
    val textMeasurer = rememberTextMeasurer()
    val density = LocalDensity.current
    // Both conditions must hold. With an empty list the sheet is never composed, so the pager
    // never indexes an empty list.
    if (!isDismissed && updateNewsUiList.isNotEmpty()) {
        ModalBottomSheet(
            onDismissRequest = { isDismissed = true },
            modifier = Modifier.statusBarsPadding(),
            sheetState = sheetState,
            containerColor = Color.White,
            dragHandle = {}
        ) {
            val configuration = LocalConfiguration.current
            // Width in whole pixels, because Constraints takes Int values.
            val screenWidth = configuration.screenWidthDp.dp.toPx().roundToInt()
            // maxByOrNull compares character counts and returns the first item on a tie. orEmpty
            // covers a null result, which cannot happen inside this branch.
            val title = updateNewsUiList.maxByOrNull { it.title.length }?.title.orEmpty()
            val description = updateNewsUiList.maxByOrNull { it.description.length }?.description.orEmpty()
            val screenPadding = spacingLg.toPx().roundToInt()
            val textStyleTitle = typography.bodyMedium
            val textStyleDescription = typography.titleSmall
            // Measured at the width left after padding on both sides, e.g. 1080 px screen and 48
            // px padding gives maxWidth 984. The result is remembered per title only, so a width
            // change such as rotation does not trigger a new measurement.
            val heightTitle =
                remember(title) {
                    textMeasurer.measure(
                        text = title,
                        style = textStyleTitle.copy(textAlign = TextAlign.Start),
                        constraints =
                            Constraints(maxWidth = screenWidth.minus(screenPadding.times(2))),
                        density = density
                    ).size.height
                }.toDp()
            val heightDescription =
                remember(description) {
                    textMeasurer.measure(
                        text = description,
                        style = textStyleDescription.copy(textAlign = TextAlign.Start),
                        constraints =
                            Constraints(maxWidth = screenWidth.minus(screenPadding.times(2))),
                        density = density
                    ).size.height
                }.toDp()
            // The start and end padding use the same screenPadding that was subtracted during
            // measurement, so the laid-out text width matches the measured one.
            ConstraintLayout(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .navigationBarsPadding()
                        .padding(
                            start = screenPadding.toDp(),
                            top = spacingXl,
                            end = screenPadding.toDp(),
                            bottom = spacingXl,
                        )
            ) {
                // Each page keeps the height of the largest title and description, so the sheet
                // does not jump between pages.
                val (pager, indicator, button) = createRefs()
                HorizontalPager(state = pagerState, modifier = Modifier.constrainAs(pager) { top.linkTo(parent.top) }) { page ->
                    Column(verticalArrangement = Arrangement.spacedBy(spacingLg)) {
                        Text(updateNewsUiList[page].title, style = textStyleTitle, modifier = Modifier.height(heightTitle))
                        Text(updateNewsUiList[page].description, style = textStyleDescription, modifier = Modifier.height(heightDescription))
                    }
                }
                // selectedPage follows pagerState.currentPage, so a swipe recomposes the row and
                // the dots animate to the new page.
                PageIndicator(
                    count = updateNewsUiList.size,
                    selectedPage = pagerState.currentPage,
                    modifier = Modifier.constrainAs(indicator) {
                        top.linkTo(pager.bottom, spacingXl)
                        centerHorizontallyTo(parent)
                    }
                )
                // The callback runs first, then the sheet is hidden locally without waiting for
                // the view model to empty its list.
                Button(
                    onClick = {
                        onUnderstoodCLicked()
                        isDismissed = true
                    },
                    modifier = Modifier.constrainAs(button) {
                        top.linkTo(indicator.bottom, spacingXl)
                        linkTo(parent.start, parent.end)
                        // Linked to both parent edges with fillToConstraints, the button spans the
                        // full width inside the padding.
                        width = Dimension.fillToConstraints
                    },
                    content = updateNewsButtonContent
                )
            }
        }
    }
}

/**
 * Uses is checks, so subclasses of these four types also count. Any other throwable returns false,
 * including one that only wraps a network error as its cause.
 */
fun isNetworkException(exception: Throwable): Boolean {
    return exception is UnknownHostException ||
            exception is SocketTimeoutException ||
            exception is SSLHandshakeException ||
            exception is ConnectException
}

/**
 * Draws a dot for each index from 0 to count minus 1 and highlights the one equal to selectedPage.
 * A count of 0 gives an empty row, and an out-of-range selectedPage highlights nothing.
 */
@Composable
fun PageIndicator(
    count: Int,
    modifier: Modifier = Modifier,
    selectedPage: Int = 0,
    selectedColor: Color = Color.Black,
    unselectedColor: Color = Color.LightGray,
    dotSize: Dp = 10.dp,
    selectedDotSize: Dp = 20.dp,
    spacing: Dp = 15.dp,
    animationDuration: Int = 300
) {
    // spacing is a fixed gap between neighbouring dots. The dots share one height, so centring
    // only matters for a caller-supplied modifier.
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(spacing), verticalAlignment = Alignment.CenterVertically) {
        repeat(count) { iteration ->
            PageIndicatorView(
                selected = iteration == selectedPage,
                selectedColor = selectedColor,
                unselectedColor = unselectedColor,
                dotSize = dotSize,
                selectedDotSize = selectedDotSize,
                animationDuration = animationDuration
            )
        }
    }
}

@Composable
fun PageIndicatorView(
    selected: Boolean,
    selectedColor: Color,
    unselectedColor: Color,
    dotSize: Dp,
    selectedDotSize: Dp,
    animationDuration: Int,
    modifier: Modifier = Modifier
) {
    // When selected flips, the colour fades between the two colours over animationDuration
    // milliseconds.
    val color by animateColorAsState(
        targetValue = if (selected) selectedColor else unselectedColor,
        animationSpec = tween(animationDuration),
        label = ""
    )

    // Only the width animates. With the defaults, a selected dot grows from 10 dp to 20 dp wide
    // while its height stays 10 dp.
    val animatedWidth by animateDpAsState(
        targetValue = if (selected) selectedDotSize else dotSize,
        animationSpec = tween(animationDuration),
        label = ""
    )

    // The canvas and the rectangle both use the animated width, so the layout and the drawing grow
    // together. A corner radius of dotSize on both axes rounds the ends of the bar.
    Canvas(
        modifier = modifier.size(width = animatedWidth, height = dotSize),
        onDraw = {
            drawRoundRect(
                color = color,
                topLeft = Offset(0f, 0f),
                size = Size(width = animatedWidth.toPx(), height = dotSize.toPx()),
                cornerRadius = CornerRadius(dotSize.toPx(), dotSize.toPx())
            )
        }
    )
}

@GoogleFontsPreview
@Composable
fun UpdateNewsPreview() {
    // Two items are passed so the preview shows two pages and two dots.
    UpdateNews(listOf(UpdateNewsUi.previewValue, UpdateNewsUi.previewValue), onDisplay = {}, onUnderstoodCLicked = {})
}
