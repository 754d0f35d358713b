/*
 * Shows a floor picker that toggles between a collapsed chip for the current floor and an
 * expanded, scrollable list of floors with a close button under it. FloorList owns a single
 * showFloorList flag: the chip sets it to true, and ClearFloor or tapping a floor sets it back to
 * false. Each change of that flag scrolls the list to the current floor and reports the new
 * visibility through showOrHideFloorListTracking. FloorInfo draws one round floor button, and a
 * tap on it reports that floor's number back to FloorList.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.floor

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.tools.compose.defaultRipple
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingXs
import com.quavinia.digitalfactory.appliGares.designsystem.theme.white
import kotlinx.coroutines.launch

/**
 * Fixed height given to every FloorInfo button in the expanded list.
 */
val HEIGHT_FLOOR_ITEM = 36.dp

/**
 * The modifier parameter is applied to the LazyColumn, not to the outer Column, which is always
 * 48.dp wide.
 */
@Composable
fun FloorList(
    modifier: Modifier = Modifier,
    floorList: List<FloorInfoUi>,
    currentFloor: Int,
    onFloorSelected: (Int) -> Unit,
    showOrHideFloorListTracking: (Boolean) -> Unit,
    highlighted: Boolean,
) {
    // Starts collapsed, and the flag lives only as long as this composable stays in composition.
    var showFloorList by remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    val density = LocalDensity.current
    val containerShape = RoundedCornerShape(80.dp)

    Column(
        modifier = Modifier.width(48.dp),
        verticalArrangement = Arrangement.spacedBy(spacingXs, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Spoken text for the collapsed chip, formatted with the current floor and the total floor
        // count, for example 3 and 6.
        val accessFloorSelected = stringResource(
            id = R.string.access_selected_floor,
            currentFloor,
            floorList.size,
        )
        val lazyListState = rememberLazyListState()

        LaunchedEffect(showFloorList) {
            // If currentFloor is missing from the list, indexOfFirst returns -1 and this falls
            // back to index 0. For floors 1 to 6 with currentFloor 4, the target index is 3. The
            // effect also runs on first composition and on every close.
            val targetIndex = floorList.indexOfFirst { it.floorNumber == currentFloor }.coerceAtLeast(0)
            lazyListState.animateScrollToItem(targetIndex)
        }
        val isFloorListVisible by remember { derivedStateOf { showFloorList } }
        val shouldShowFloorList by remember { derivedStateOf { showFloorList } }
        // Because LaunchedEffect runs once on entry, the tracking callback receives false at first
        // composition, then each later open or close.
        LaunchedEffect(shouldShowFloorList) {
            showOrHideFloorListTracking(shouldShowFloorList)
        }

        // Animates the list in and out, so it stays composed while the exit animation plays.
        AnimatedVisibility(visible = shouldShowFloorList) {
            LazyColumn(
                modifier = modifier.background(color = white, shape = containerShape),
                state = lazyListState,
                horizontalAlignment = Alignment.CenterHorizontally,
                userScrollEnabled = isFloorListVisible,
            ) {
                // The index is kept so that a tap can scroll to that row, which does not depend on
                // the floor numbers.
                itemsIndexed(floorList) { index, floorInfo ->
                    FloorInfo(
                        floorNumber = floorInfo.floorNumber,
                        isSelected = floorInfo.floorNumber == currentFloor,
                    ) { selectedFloor ->
                        onFloorSelected(selectedFloor)
                        // Collapses the list immediately, so the close animation and the scroll
                        // below run at the same time.
                        showFloorList = false
                        // The scroll is suspending, so it runs in the remembered scope rather than
                        // inside the click callback.
                        coroutineScope.launch {
                            lazyListState.animateScrollToItem(index)
                        }
                    }
                }
            }
        }

        // The close button replaces the chip while the list is open, so exactly one of the two is
        // shown.
        if (showFloorList) {
            ClearFloor(modifier = Modifier.fillMaxWidth()) {
                showFloorList = false
            }
        } else {
            SelectedFloor(
                floorNumber = currentFloor,
                accessText = accessFloorSelected,
                selected = highlighted,
            ) {
                showFloorList = true
            }
        }
    }
}

/**
 * A round floor button with colours inverted when selected. The tap passes this button's
 * floorNumber to the callback.
 */
@Composable
fun FloorInfo(
    modifier: Modifier = Modifier,
    floorNumber: Int,
    isSelected: Boolean,
    onFloorSelected: (Int) -> Unit
) {
    // The selected floor gets white text on a blackText background, and the other floors get the
    // reverse.
    val isSelectedColor = if (isSelected) white else colorResource(id = R.color.blackText)
    val containerBackgroundColor =
        if (isSelected) colorResource(id = R.color.blackText) else white
    val boxShape = RoundedCornerShape(80.dp)
    val accessFloor = stringResource(R.string.access_floor, floorNumber)


    // clearAndSetSemantics drops the Text's own semantics, so accessibility services announce only
    // accessFloor for the whole button.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 6.dp, end = 6.dp)
            .height(HEIGHT_FLOOR_ITEM)
            .aspectRatio(1f)
            .background(
                color = containerBackgroundColor,
                shape = boxShape
            )
            .clickable { onFloorSelected(floorNumber) }
            .clearAndSetSemantics {
                contentDescription = accessFloor
            },
        contentAlignment = Alignment.TopStart,
    ) {
        Text(
            modifier = modifier.align(Alignment.Center),
            text = floorNumber.toString(),
            color = isSelectedColor,
            style = MaterialTheme.typography.labelLarge.copy(
                fontSize = 14.sp,
            )
        )
    }

}

/**
 * A 48.dp close icon, the same width as the FloorList column, that calls onClear when tapped.
 */
@Composable
fun ClearFloor(
    modifier: Modifier = Modifier,
    onClear: () -> Unit
) {
    // Remembered so that the ripple indication keeps its press state across recompositions.
    val interactionSource = remember { MutableInteractionSource() }

    Image(
        painter = painterResource(R.drawable.btn_close_floor),
        contentDescription = stringResource(R.string.access_close_floor),
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = defaultRipple(false, radius = 22.dp),
                onClick = { onClear() }
            )
            .size(48.dp)
            .semantics { role = Role.Button }
    )
}

@Preview
@Composable
fun FloorInfoPreview() {
    // Six floors with the current floor set to 1, so the first button renders in its selected
    // colours.
    val floorList = listOf(
        FloorInfoUi(1, "g"),
        FloorInfoUi(2, "h"),
        FloorInfoUi(3, "i"),
        FloorInfoUi(4, "j"),
        FloorInfoUi(5, "l"),
        FloorInfoUi(6, "k"),
    )
    FloorList(
        floorList = floorList,
        currentFloor = 1,
        onFloorSelected = {},
        showOrHideFloorListTracking = {},
        highlighted = true,
    )
}
