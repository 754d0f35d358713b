/*
 * Renders a list of indoor navigation steps as a Compose UI, with a live highlight on the current
 * step. NavigationSteps puts the first StepsUiStart in a fixed row at the top. It shows every
 * other step in a LazyColumn with dot separators and optional level-change notes between them.
 * Each row is drawn by NavigationStepsItem, which compares its list index with CurrentStep to
 * choose greyed, highlighted or normal styling. Whenever the current step or its distance changes,
 * the list scrolls to that step.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.navigationSteps

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.extension.fadingEdge
import com.quavinia.digitalfactory.appliGares.commons.extension.isFirstItemVisible
import com.quavinia.digitalfactory.appliGares.commons.extension.isLastItemVisible
import com.quavinia.digitalfactory.appliGares.designsystem.theme.backgroundFirstItem
import com.quavinia.digitalfactory.appliGares.designsystem.theme.backgroundSelectedItem
import com.quavinia.digitalfactory.appliGares.designsystem.theme.backgroundStepsItem
import com.quavinia.digitalfactory.appliGares.designsystem.theme.colorImageStepInactive
import com.quavinia.digitalfactory.appliGares.designsystem.theme.colorTextStepActive
import com.quavinia.digitalfactory.appliGares.designsystem.theme.colorTextStepInactive

import kotlin.math.roundToInt

@Composable
fun NavigationSteps(
    modifier: Modifier = Modifier,
    steps: List<StepsUi>,
    step: CurrentStep? = null
) {
    // The context is captured here because the semantics block below is not composable and cannot
    // call stringResource.
    val context = LocalContext.current
    val density = LocalDensity.current
    // Only the first start step is shown; any further StepsUiStart entries are dropped here and
    // excluded from the list below too.
    val firstUiStep = steps.filterIsInstance<StepsUiStart>().firstOrNull()
    // Indices in this list, not in steps, are what CurrentStep is compared against and what the
    // scroll targets. With one start step, steps index 1 becomes list index 0.
    val otherStepUis = steps.filterIsInstance<StepsUi>().filter { it !is StepsUiStart }
    val lazyState = rememberLazyListState()

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(color = Color.White)
            .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 24.dp)
            .semantics(mergeDescendants = true) {
                // With merged descendants, screen readers announce this title for the whole block.
                contentDescription = context.getString(R.string.steps_title_access)
            }
            .animateContentSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier.padding(bottom = 16.dp),
            text = stringResource(R.string.navigation_steps_title)
        )

        firstUiStep?.let {
            // Index 0 and no currentStep are passed, so the start row is never greyed or
            // highlighted.
            NavigationStepsItem(it, 0)
        }
        LazyColumn(
            modifier = Modifier
                .fadingEdgeVerticalLines(lazyState)
                .padding(bottom = 10.dp),
            state = lazyState
        ) {
            // Each lazy item bundles a step with its separators and level note, so lazy item N
            // always corresponds to otherStepUis[N].
            itemsIndexed(
                items = otherStepUis,
                key = { index: Int, stepUi: StepsUi -> stepUi.directionText + " " + index }
            ) { index, stepUi ->
                val nextUiStep = otherStepUis.getOrNull(index + 1)

                // A separator above the first list item links it visually to the fixed start row.
                if (index == 0) ItemSeparator()
                NavigationStepsItem(stepUi, index, step, nextUiStep)
                // Separators and level notes follow only direction steps, so nothing trails a
                // StepsUiEnd.
                if (stepUi is StepsUiDirections) {
                    ItemSeparator()
                    stepUi.levelChange?.let { levelChange ->
                        Text(
                            modifier = Modifier.padding(8.dp),
                            text = stringResource(R.string.level_change_text_steps) + " $levelChange",
                            style = MaterialTheme.typography.bodySmall
                        )
                        ItemSeparator()
                    }
                }
            }
        }
        // The effect is keyed on distance as well as the index, so every distance update scrolls
        // the list again, even within the same step.
        step?.let { (newIndex, _) ->
            LaunchedEffect(newIndex, step.distance) {
                // The negative offset stops the target 30 dp below the top of the list rather than
                // flush with it.
                lazyState.animateScrollToItem(newIndex, -density.run { 30.dp.toPx() }.roundToInt())
            }
        }
    }
}

/**
 * The stops fade the list's top and bottom edges. While the first item is visible, the top fade
 * ends at 3% of the height; otherwise it reaches 15%. The bottom fade works the same way with 98%
 * and 85%. The visibility checks are read from lazyState, so the gradient follows scrolling.
 */
fun Modifier.fadingEdgeVerticalLines(
    lazyState: LazyListState
) = this.fadingEdge(
    Brush.verticalGradient(
        *arrayOf(
            0f to Color.Transparent,
            (if (lazyState.isFirstItemVisible()) 0.03f else 0.15f) to Color.Red,
            (if (lazyState.isLastItemVisible()) 0.98f else 0.85f) to Color.Red,
            1f to Color.Transparent
        )
    )
)

/**
 * The start row gets no outline; it is marked out by its filled background instead.
 */
fun Modifier.borderStep(isFirstDummyStep: Boolean) = if (!isFirstDummyStep) {
    border(
        width = 1.dp,
        color = Color(0xFFE0E0E0),
        shape = RoundedCornerShape(8.dp)
    )
} else {
    this
}

@Composable
fun NavigationStepsItem(step: StepsUi, index: Int, currentStep: CurrentStep? = null, nextUniStep: StepsUi? = null) {
    val context = LocalContext.current
    // Only direction steps before the current index are greyed. With currentStep.index 1, index 0
    // is greyed, index 1 is highlighted and a StepsUiEnd at index 2 stays normal.
    val isGreyedStep = currentStep != null && currentStep.index > index && step is StepsUiDirections
    val isGreenStep = currentStep != null && index == currentStep.index && step is StepsUiDirections
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .borderStep(step is StepsUiStart)
            .background(
                color = when {
                    step is StepsUiStart -> backgroundStepsItem
                    isGreenStep -> backgroundSelectedItem
                    else -> Color.White
                },
                shape = RoundedCornerShape(8.dp)
            )
            .padding(10.dp)
            .semantics(mergeDescendants = true) {
                // Only the highlighted row gets a spoken description; all other rows are given an
                // empty one.
                contentDescription = if (!isGreenStep) {
                    ""
                } else {
                    // The cast cannot fail because isGreenStep already requires StepsUiDirections.
                    // For the last step, nextUniStep is null, so null values are passed to the
                    // next-step format.
                    context.getString(
                        R.string.navigation_current_step_access,
                        currentStep?.distance,
                        (step as StepsUiDirections).directionText
                    ) + ". " + context.getString(
                        R.string.navigation_next_step_access,
                        nextUniStep?.distanceText,
                        nextUniStep?.directionText
                    )
                }
            },
        horizontalArrangement = Arrangement.spacedBy(
            space = 19.dp,
            alignment = Alignment.Start
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The start icon fills the 50 dp circle; other icons are inset 13 dp on each side, leaving
        // 24 dp for the artwork.
        Image(
            modifier = Modifier
                .clip(CircleShape)
                .background(color = step.imageBackground)
                .size(50.dp)
                .padding(if (step is StepsUiStart) 0.dp else 13.dp),
            painter = painterResource(id = step.image),
            contentDescription = "",
            contentScale = ContentScale.Inside,
            colorFilter = if (isGreyedStep) ColorFilter.tint(colorImageStepInactive) else null
        )

        Column(
            verticalArrangement = Arrangement.spacedBy(
                6.dp,
                Alignment.Top
            ),
            horizontalAlignment = Alignment.Start
        ) {
            // Grey takes precedence, though a step cannot be both greyed and highlighted because
            // the index checks exclude each other.
            val contentColor = when {
                isGreyedStep -> colorTextStepInactive
                isGreenStep -> Color.White
                else -> colorTextStepActive
            }
            Text(
                text = if (isGreenStep) {
                    // The highlighted row shows the live distance from CurrentStep instead of the
                    // step's static distance text.
                    currentStep?.distance.toString()
                } else {
                    step.distanceText
                },
                color = contentColor,
                style = MaterialTheme.typography.titleSmall
            )
            Text(
                text = step.directionText,
                color = contentColor,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

@Composable
fun ItemSeparator() {
    // The 35.5 dp start inset places the dots near the middle of the 50 dp icon column, which
    // begins 10 dp inside the row padding (10 + 25 = 35).
    Column(
        modifier = Modifier
            .padding(
                start = 35.5.dp,
                top = 4.5.dp,
                bottom = 4.5
                    .dp
            ),
        verticalArrangement = Arrangement.spacedBy(5.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Two copies of the same dot drawable, spaced 5 dp apart, form the dotted connector.
        Image(
            painter = painterResource(id = R.drawable.dot_seperator_step),
            contentDescription = "",
            contentScale = ContentScale.None
        )
        Image(
            painter = painterResource(id = R.drawable.dot_seperator_step),
            contentDescription = "",
            contentScale = ContentScale.None
        )
    }
}

@ScreenPreview
@Composable
fun NavigationStepsPreview() {
    // Index 1 refers to the second non-start step, so "Tourner à droite" is highlighted with "Dans
    // 3 mètres" and "Tourner à gauche" is greyed.
    val currentStep = CurrentStep(1, "Dans 3 mètres")
    NavigationSteps(
        steps = listOf(
            StepsUiStart(
                image = R.drawable.position_steps_nav,
                imageBackground = backgroundFirstItem,
                distanceText = "Votre Position",
                directionText = "Vous êtes au niveau 1",
            ),
            StepsUiDirections(
                image = R.drawable.arrow_left_normal,
                imageBackground = Color.White,
                distanceText = "Dans 10 mètres",
                directionText = "Tourner à gauche",
                levelChange = null
            ),
            StepsUiDirections(
                image = R.drawable.arrow_right_normal,
                imageBackground = Color.White,
                distanceText = "Dans 16 mètres",
                directionText = "Tourner à droite",
                levelChange = null
            ),
            StepsUiEnd(
                image = R.drawable.arrival_flag_nav,
                imageBackground = backgroundSelectedItem,
                distanceText = "Votre destination",
                directionText = "Coffee shop",
                levelChange = 1
            )
        ),
        step = currentStep
    )
}
