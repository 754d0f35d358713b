/*
 * Draws the floor selector as a white, shadowed, rounded panel whose children are placed by a
 * ConstraintLayout measure policy. All list data, scroll state and callbacks are fixed when the
 * class is constructed. Content passes them to constraintLayoutContent, which builds the children.
 * A measurer and a constraint scope, remembered across recompositions, are shared by the layout's
 * measure policy, its semantics and the content builder.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.floor

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.rememberConstraintLayoutMeasurePolicy

import com.quavinia.digitalfactory.appliGares.designsystem.theme.white

import kotlinx.coroutines.CoroutineScope

/**
 * The fields are captured per instance. showFloorList is writable state handed down to the
 * content, while shouldShowArrows is read-only.
 */
internal class FloorListContent(
    private val shape: RoundedCornerShape,
    private val floorLazyColumnState: LazyListState,
    private val coroutineScope: CoroutineScope,
    private val density: Density,
    private val modifier: Modifier,
    private val floorList: List<FloorInfoUi>,
    private val currentFloor: Int,
    private val onFloorSelected: (Int) -> Unit,
    private val shouldShowArrows: State<Boolean>,
    private val showFloorList: MutableState<Boolean>
) {
    @Composable
    fun Content(
        animatedVisibilityScope: AnimatedVisibilityScope
    ) {
        // The shadow is applied before the clip so it falls outside the rounded shape; clipping
        // first would cut the shadow away.
        val backgroundModifier = Modifier
            .shadow(elevation = 5.dp, shape = shape)
            .clip(shape)
            .background(white)
        // The semantics block and the measure policy both use this measurer, so it is remembered
        // to keep one shared instance across recompositions.
        val measurer = remember {
            Measurer()
        }
        // The constraint scope is shared by the measure policy and the content builder, and
        // remembering it keeps it from being recreated on every recomposition.
        val constraintSet = remember {
            ConstraintLayoutScope()
        }
        val state = remember {
            mutableStateOf(false)
        }
        // Returns the measure policy for the layout together with a resolver callback that the
        // content builder receives.
        val (measurePolicy, reEvaluateConstraints) = rememberConstraintLayoutMeasurePolicy(
            257,
            constraintSet,
            state,
            measurer
        )
        // The deprecation warning is suppressed for MultiMeasureLayout, which lets a child be
        // measured more than once within a pass.
        @Suppress("DEPRECATION")
        MultiMeasureLayout(
            modifier = backgroundModifier.semantics {
                // Semantics are built from the same measurer that positions the children.
                floorListSemantics(measurer)
            },
            content = {
                constraintLayoutContent(
                    constraintset = constraintSet,
                    helpersHashCode = 0,
                    constraintsResolver = reEvaluateConstraints,
                    floorLazyColumnState = floorLazyColumnState,
                    coroutineScope = coroutineScope,
                    density = density,
                    modifier = modifier,
                    floorList = floorList,
                    currentFloor = currentFloor,
                    onFloorSelected = onFloorSelected,
                    shouldShowArrows = shouldShowArrows,
                    showFloorList = showFloorList
                )
            },
            measurePolicy = measurePolicy
        )
    }
}
