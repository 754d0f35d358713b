package com.quavinia.digitalfactory.appliGares.presentation.stationList.favorites

import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput

/**
 * Reordering of a lazy list by long-press and drag: the dragged item follows the finger by [delta]
 * and, once its middle passes over a neighbour, [onMove] swaps the two indices.
 */
class DragDropState(
    private val state: LazyListState,
    private val onMove: (Int, Int) -> Unit,
    private val itemCount: Int,
) {
    var draggingItemIndex by mutableStateOf<Int?>(null)
        private set

    /** Vertical distance between the dragged item's slot and where the finger holds it. */
    var delta by mutableFloatStateOf(0f)
        private set

    private val draggingItem: LazyListItemInfo?
        get() = state.layoutInfo.visibleItemsInfo.firstOrNull { it.index == draggingItemIndex }

    internal fun onDragStart(offset: Offset) {
        state.layoutInfo.visibleItemsInfo
            .firstOrNull { offset.y.toInt() in it.offset..(it.offset + it.size) }
            ?.also { draggingItemIndex = it.index }
    }

    internal fun onDrag(offset: Offset) {
        delta += offset.y
        val current = draggingItem ?: return
        val middle = current.offset + delta + current.size / 2f
        val target = state.layoutInfo.visibleItemsInfo.firstOrNull {
            it.index != current.index && it.index in 0 until itemCount && middle.toInt() in it.offset..(it.offset + it.size)
        } ?: return
        onMove(current.index, target.index)
        // The dragged item now sits in the target's slot; keep it under the finger.
        delta += current.offset - target.offset
        draggingItemIndex = target.index
    }

    internal fun onDragInterrupted() {
        draggingItemIndex = null
        delta = 0f
    }
}

@Composable
fun rememberDragDropState(
    lazyListState: LazyListState,
    onMove: (Int, Int) -> Unit,
    itemCount: Int,
): DragDropState = remember(lazyListState, itemCount) { DragDropState(lazyListState, onMove, itemCount) }

/**
 * Lets [dragDropState] follow long-press drags over the list this modifier is on.
 */
fun Modifier.dragContainer(dragDropState: DragDropState): Modifier = pointerInput(dragDropState) {
    detectDragGesturesAfterLongPress(
        onDragStart = { dragDropState.onDragStart(it) },
        onDrag = { change, offset ->
            change.consume()
            dragDropState.onDrag(offset)
        },
        onDragEnd = { dragDropState.onDragInterrupted() },
        onDragCancel = { dragDropState.onDragInterrupted() },
    )
}
