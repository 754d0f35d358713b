/*
 * Renders the itinerary summary card at the top of a bottom sheet. The card shows the destination
 * name, a floor-offset badge, the arrival time, an elevator-only switch in preview mode for
 * multi-floor routes, the step list while the sheet is expanded, and two buttons. ItineraryInfo
 * lays these out; generateLevelsTxtPreview builds the badge text that FloorsOffsetToDestination
 * draws, and ToggleItineraryLayout holds the checked state and caption that
 * ElevatorToggleTravelMode reports back. The card measures its own height and the step list's
 * height and passes the difference up as the sheet's peek height. Loading is shown with shimmer
 * modifiers and blanked texts inside the same layout.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.itinerarysteps

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.tools.compose.AutoResizedText
import com.quavinia.digitalfactory.appliGares.commons.tools.compose.onSizeChangedAnimation
import com.quavinia.digitalfactory.appliGares.designsystem.component.shimmer.shimmerLoadingAnimation
import com.quavinia.digitalfactory.appliGares.designsystem.component.shimmer.shimmerLoadingAnimationWithAlpha
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blackCarbon
import com.quavinia.digitalfactory.appliGares.designsystem.theme.floorsTextBackgroundColor
import com.quavinia.digitalfactory.appliGares.designsystem.theme.secondary
import com.quavinia.digitalfactory.appliGares.designsystem.theme.toggleElevatorFailureColor
import com.quavinia.digitalfactory.appliGares.designsystem.theme.toggleElevatorLoadingColor
import com.quavinia.digitalfactory.appliGares.designsystem.theme.toggleElevatorOffColor
import com.quavinia.digitalfactory.appliGares.designsystem.theme.toggleElevatorOnColor
import com.quavinia.digitalfactory.appliGares.designsystem.theme.toggleElevatorTrackColor
import com.quavinia.digitalfactory.appliGares.designsystem.theme.toggleTextColor
import com.quavinia.digitalfactory.appliGares.designsystem.theme.typography
import com.quavinia.digitalfactory.appliGares.designsystem.theme.white
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.navigationSteps.NavigationSteps
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.navigationSteps.StepsUiEnd
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.preview.PreviewNavDetailUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.preview.PreviewStepUiState
import kotlinx.coroutines.delay
import kotlin.math.abs

/**
 * Builds the whole card in one ConstraintLayout. The caller owns the sheet state: it passes
 * isSheetExpanded in and receives changes through setBottomSheetExpanded. Every piece of visible
 * data comes from stepsCommonUiState, and mode supplies the left button's look through
 * stepsUiConfig.
 */
@Suppress("CognitiveComplexity")
@Composable
fun ItineraryInfo(
    stepsCommonUiState: StepsCommonUiState,
    isSheetExpanded: Boolean,
    setBottomSheetExpanded: (Boolean) -> Unit,
    onToggleElevatorOnly: (Boolean) -> Unit = {},
    onDisplayRouteDetailsAnalytics: () -> Unit,
    onToggleStepMapBtnClicked: (Boolean) -> Unit = {},
    mode: StepsMode,
    onPeekHeight: (Dp) -> Unit,
    onLeftBtnClicked: () -> Unit
) {
    val localDensity = LocalDensity.current
    val context = LocalContext.current
    // Height of the step list, written by its size-change callback and read by the peek-height
    // effect. It starts at 0.dp until the list is first measured.
    val navigationStepsHeight = remember { mutableStateOf(0.dp) }
    // Height of the entire card, written by the outer layout's size-change callback.
    val totalHeight = remember { mutableStateOf(0.dp) }
    // True until a destination name has arrived, so the elevator switch shimmers only during the
    // first load, not on later reloads.
    val isFirstLoading = stepsCommonUiState.navDetailUi.poiName.isEmpty()

    // Re-runs whenever either measured height or the expansion changes, so the caller always gets
    // a fresh peek height.
    LaunchedEffect(totalHeight.value, isSheetExpanded, navigationStepsHeight.value) {
        val stepsHeight = if (!isSheetExpanded) 0.dp else navigationStepsHeight.value
        // When expanded with a 400.dp card and a 250.dp step list, the peek height is 400 - 250 =
        // 150.dp, which keeps only the header visible. When collapsed, the full 400.dp is passed,
        // because the list is then not composed.
        val calculatedPeekHeight = totalHeight.value - stepsHeight
        onPeekHeight(calculatedPeekHeight)
    }
    // Read aloud as the description of the focusable outer container, so focus lands on a spoken
    // destination summary.
    val previewStartAccess =
        stringResource(R.string.preview_start_access) + " " + stepsCommonUiState.navDetailUi.poiName
    val previewArrivalAccess = stringResource(R.string.preview_arrival_hour_access) + " " +
        stepsCommonUiState.navDetailUi.arrivalTime

    val previewElevatorAccess =
        when {
            (mode as? StepsMode.Preview)?.isToggleElevatorOnlyChecked == true -> R.string.preview_elevator_access
            else -> R.string.preview_elevator_access
        }

    // Formats the equipment sentence read for the elevator switch, filling its placeholder with
    // the resolved elevator string.
    val equipmentAccess = stringResource(R.string.preview_equipment_access, stringResource(previewElevatorAccess))

    // Attached to the outer layout before focusable(). A focusRequester only targets a focusable
    // that follows it in the modifier chain.
    val previewFocusRequester = remember { FocusRequester() }
    // Runs once after first composition and waits 300 ms before taking focus. requestFocus moves
    // focus to this container, which announces the start text.
    LaunchedEffect(Unit) {
        delay(300)
        previewFocusRequester.requestFocus()
    }

    // The outer container animates its size changes and reports its height in dp to totalHeight
    // through onSizeChangedAnimation. It is itself focusable and carries the start description, so
    // accessibility users hear the destination first.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(start = 15.dp, top = 4.dp, end = 15.dp, bottom = 10.dp)
            .animateContentSize()
            .onSizeChangedAnimation { size ->
                totalHeight.value = with(localDensity) { size.height.toDp() }
            }
            .focusRequester(previewFocusRequester)
            .focusable()
            .semantics {
                contentDescription = previewStartAccess
            }
    ) {
        // One reference per child. Some references, such as stepsDetail, belong to children that
        // are composed only conditionally.
        val (
            poiInfoTxt,
            arrivalHour,
            bottomButtons,
            stepsBtn,
            toggleIti,
            textItineraryToggle,
            stepsDetail,
            itineraryDestination,
            arrivalHourLabel
        ) = createRefs()

        // The left button starts at the 50% line and the steps button ends there, so the two
        // buttons meet at the horizontal centre of the card.
        val halfScreenGuideline = createGuidelineFromStart(0.5f)
        val endGuideline = createGuidelineFromStart(0.6f)
        // The destination name ends 10.dp before the floor badge's start, so a long name
        // ellipsizes instead of running under the badge.
        val startBarrier = createStartBarrier(toggleIti, margin = 10.dp)
        // The buttons sit 10.dp below whichever is lower, the arrival block or the step list, so
        // they move down when the list appears.
        val bottomItineraryBarrier = createBottomBarrier(stepsDetail, itineraryDestination, margin = 10.dp)

        // While loading, the text is blanked so the shimmer shape shows without stale content.
        // maxLines = 2 with ellipsis caps the header height.
        Text(
            text = if (stepsCommonUiState.isLoading) "" else stepsCommonUiState.navDetailUi.poiName,
            modifier = Modifier
                .constrainAs(poiInfoTxt) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(startBarrier)
                }
                .semantics {
                    // The description is emptied while loading, so the shimmer placeholder is not
                    // announced.
                    contentDescription = if (stepsCommonUiState.isLoading) {
                        ""
                    } else {
                        context.getString(R.string.preview_start_access) + " " +
                            stepsCommonUiState.navDetailUi.poiName
                    }
                }
                .shimmerLoadingAnimation(stepsCommonUiState.isLoading, shape = RoundedCornerShape(14.dp)),
            color = blackCarbon,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = typography.headlineMedium
        )

        // The floor badge is composed only when the route has levels.
        if (stepsCommonUiState.navDetailUi.levels.isNotEmpty()) {
            // Requires the steps list to be non-empty and end with a StepsUiEnd whenever levels is
            // non-empty; otherwise last() or the cast throws.
            val levelsAccess = generateLevelsTxtPreview(
                stepsCommonUiState.navDetailUi.currentLevel,
                stepsCommonUiState.navDetailUi.levels,
                (stepsCommonUiState.navDetailUi.steps.last() as StepsUiEnd).levelChange
            )
            // Sits between the name's end and the 60% guideline at the top of the card, and uses
            // the accessible sentence instead of the short visible label.
            FloorsOffsetToDestination(
                modifier = Modifier
                    .constrainAs(toggleIti) {
                        start.linkTo(poiInfoTxt.end)
                        end.linkTo(endGuideline)
                        top.linkTo(parent.top)
                    }
                    .focusable()
                    .semantics {
                        contentDescription = levelsAccess.accessText
                    }
                    .shimmerLoadingAnimationWithAlpha(
                        isLoading = stepsCommonUiState.isLoading
                    ),
                labelFloor = levelsAccess.textToDisplay
            )
        }

        // The elevator-only switch exists only in Preview mode and only when the preview detail
        // says the route is multi-floor.
        if (mode is StepsMode.Preview) {
            if ((stepsCommonUiState.navDetailUi as? PreviewNavDetailUi)?.isMultiFloor == true) {
                ToggleItineraryLayout(
                    modifier = Modifier
                        .constrainAs(textItineraryToggle) {
                            bottom.linkTo(itineraryDestination.top)
                            end.linkTo(parent.end)
                            start.linkTo(poiInfoTxt.end)
                        }
                        .focusable()
                        .semantics {
                            contentDescription = equipmentAccess
                        }
                        .shimmerLoadingAnimationWithAlpha(isLoading = isFirstLoading),
                    previewNavDetailUi = stepsCommonUiState,
                    isToggleElevatorOnlyChecked = mode.isToggleElevatorOnlyChecked,
                    onToggleElevatorOnly = onToggleElevatorOnly
                )
            }
        }

        // A nested layout keeps the arrival label and time on one line directly under the name.
        // The name's height therefore sets where the arrival line starts.
        ConstraintLayout(
            modifier = Modifier
                .constrainAs(itineraryDestination) {
                    top.linkTo(poiInfoTxt.bottom)
                    start.linkTo(parent.start)
                }
        ) {
            Text(
                text = context.getString(R.string.preview_arrival_hour_txt),
                modifier = Modifier.constrainAs(arrivalHourLabel) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                },
                color = blackCarbon,
                style = typography.titleSmall
            )
            // The time is placed to the right of the label and shares its top edge. It is blanked
            // while loading, like the name.
            Text(
                text = if (stepsCommonUiState.isLoading) "" else stepsCommonUiState.navDetailUi.arrivalTime,
                modifier = Modifier
                    .constrainAs(arrivalHour) {
                        top.linkTo(arrivalHourLabel.top)
                        start.linkTo(arrivalHourLabel.end)
                    }
                    .semantics {
                        contentDescription = previewArrivalAccess
                    },
                color = blackCarbon,
                style = typography.titleSmall
            )
        }

        // The step list is composed only while the sheet is expanded. Collapsing removes it from
        // composition, which is also why the peek-height effect treats its height as 0 when
        // collapsed.
        if (stepsCommonUiState.navDetailUi.steps.isNotEmpty() && isSheetExpanded) {
            // Keyed on Unit inside the conditional block, so the analytics callback fires once
            // each time the list enters composition, that is, on each expansion with steps
            // present.
            LaunchedEffect(Unit) { onDisplayRouteDetailsAnalytics() }
            // The list stays measured while loading but is hidden with alpha 0. Its height keeps
            // feeding the peek-height calculation. In Navigation mode the current step is passed;
            // in other modes it is null.
            NavigationSteps(
                modifier = Modifier.fillMaxSize().constrainAs(stepsDetail) {
                    top.linkTo(itineraryDestination.bottom)
                    bottom.linkTo(bottomButtons.top)
                }.onSizeChangedAnimation {
                    // This height is subtracted from totalHeight in the effect above.
                    navigationStepsHeight.value = with(localDensity) { it.height.toDp() }
                }.alpha(if (stepsCommonUiState.isLoading) 0f else 1f)
                    .animateContentSize(),
                steps = stepsCommonUiState.navDetailUi.steps,
                step = (mode as? StepsMode.Navigation)?.currentStep
            )
        }

        // Appearance, text and icon all come from mode.stepsUiConfig, so the same card serves the
        // preview and navigation modes. Clicks are forwarded unchanged to onLeftBtnClicked.
        Button(
            onClick = { onLeftBtnClicked() },
            modifier = Modifier
                .constrainAs(bottomButtons) {
                    start.linkTo(halfScreenGuideline)
                    top.linkTo(bottomItineraryBarrier)
                }
                .background(Color.White, RoundedCornerShape(100.dp))
                .height(38.dp)
                .semantics {
                    contentDescription = mode.stepsUiConfig.leftBtnText
                }.shimmerLoadingAnimationWithAlpha(
                    isLoading = stepsCommonUiState.isLoading
                ),
            colors = ButtonDefaults.buttonColors(
                containerColor = mode.stepsUiConfig.leftBtnBackground
            )
        ) {
            // The image is drawn only when the config supplies a drawable; otherwise the button
            // shows text alone.
            if (mode.stepsUiConfig.leftBtnDrawable != null) {
                Image(
                    painter = painterResource(id = mode.stepsUiConfig.leftBtnDrawable!!),
                    contentDescription = null,
                    modifier = Modifier
                        .size(mode.stepsUiConfig.leftBtnIconSize)
                        .padding(start = mode.stepsUiConfig.leftBtnIconPadding)
                )
            }
            Text(
                text = mode.stepsUiConfig.leftBtnText,
                style = typography.titleMedium,
                color = mode.stepsUiConfig.leftBtnContentColor
            )
        }

        // One string serves as both the visible label and the accessibility description. It
        // switches with the sheet state, so the button always names the action it will perform.
        val navStepsTxt = stringResource(
            id = if (isSheetExpanded) {
                R.string.preview_itinerary_steps_card_txt
            } else {
                R.string.preview_itinerary_steps_txt
            }
        )
        // Reports the new requested state to onToggleStepMapBtnClicked first, then asks the caller
        // to flip the sheet. Both receive the negation of the current isSheetExpanded.
        Button(
            onClick = {
                onToggleStepMapBtnClicked(!isSheetExpanded)
                setBottomSheetExpanded(!isSheetExpanded)
            },
            modifier = Modifier
                .constrainAs(stepsBtn) {
                    // Top-aligned with the left button and ending at the centre guideline, so the
                    // two buttons form one row.
                    top.linkTo(bottomButtons.top)
                    end.linkTo(halfScreenGuideline)
                }
                .background(Color.White, RoundedCornerShape(100.dp))
                .height(38.dp)
                .shimmerLoadingAnimationWithAlpha(isLoading = stepsCommonUiState.isLoading)
                .focusable()
                .semantics(mergeDescendants = true) {
                    contentDescription = navStepsTxt
                },
            border = BorderStroke(1.dp, secondary),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.White
            )
        ) {
            Text(
                text = navStepsTxt,
                style = typography.titleMedium,
                color = secondary
            )
            // The icon follows the same expansion state as the label: a close icon while expanded,
            // an open icon while collapsed.
            Image(
                painter = painterResource(
                    id = if (isSheetExpanded) {
                        R.drawable.close_step_icon
                    } else {
                        R.drawable.open_steps_icon
                    }
                ),
                contentDescription = null,
                modifier = Modifier.padding(start = 5.dp)
            )
        }
    }
}

/**
 * Owns the switch's checked state and caption, which ElevatorToggleTravelMode updates through
 * callbacks, and places the caption above the switch.
 */
@Composable
fun ToggleItineraryLayout(
    modifier: Modifier,
    previewNavDetailUi: StepsCommonUiState,
    isToggleElevatorOnlyChecked: Boolean,
    onToggleElevatorOnly: (Boolean) -> Unit
) {
    val initText = stringResource(R.string.itinerary_only_elevator_txt)
    // Seeded once from isToggleElevatorOnlyChecked. Because remember has no key, later changes to
    // that parameter do not reset it, and the switch follows local taps.
    val isChecked = remember { mutableStateOf(isToggleElevatorOnlyChecked) }
    // Starts with the elevator-only caption; the switch's thumb content replaces it with the
    // stairs or elevator text depending on the error state.
    val toggleText = remember { mutableStateOf(initText) }

    ConstraintLayout(modifier = modifier) {
        val (toggle, toggleTxt) = createRefs()
        // onChecked updates the local state, and onToggleElevatorOnly forwards the new value to
        // the caller. ElevatorToggleTravelMode calls both only when not loading.
        ElevatorToggleTravelMode(
            previewNavDetailUi,
            modifier = Modifier.constrainAs(toggle) {
                bottom.linkTo(parent.bottom)
                top.linkTo(parent.top)
            },
            checked = isChecked.value,
            onChecked = { isChecked.value = it },
            onToggleElevatorOnly = { onToggleElevatorOnly(it) },
            onToggleText = { toggleText.value = it }
        )
        Text(
            text = toggleText.value,
            modifier = Modifier.constrainAs(toggleTxt) {
                // The caption is anchored only by its bottom, to the switch's top, so it stacks
                // directly above the switch.
                bottom.linkTo(toggle.top)
            },
            color = toggleTextColor,
            textAlign = TextAlign.End,
            style = typography.titleSmall
        )
    }
}

/**
 * Draws the floor badge as a rounded, tinted box holding a 16.dp icon followed by an auto-resizing
 * label.
 */
@Composable
fun FloorsOffsetToDestination(modifier: Modifier, labelFloor: String) {
    ConstraintLayout(
        modifier
            .background(floorsTextBackgroundColor, RoundedCornerShape(6.dp))
            .padding(4.dp)
    ) {
        val (textFloor, iconFloor, iconBg) = createRefs()

        // An empty box stretched from the icon's start to the text's end and matching the icon's
        // height.
        Box(modifier = Modifier.constrainAs(iconBg) {
            top.linkTo(iconFloor.top)
            bottom.linkTo(iconFloor.bottom)
            start.linkTo(iconFloor.start)
            end.linkTo(textFloor.end)
        })

        Image(
            painter = painterResource(id = R.drawable.floor_count_icon),
            contentDescription = "",
            modifier = Modifier
                .size(16.dp)
                .constrainAs(iconFloor) { top.linkTo(textFloor.top) },
            contentScale = ContentScale.Inside
        )

        // AutoResizedText starts right after the icon. The label comes from
        // generateLevelsTxtPreview's textToDisplay.
        AutoResizedText(
            text = labelFloor,
            modifier = Modifier
                .constrainAs(textFloor) {
                    start.linkTo(iconFloor.end)
                },
            color = blackCarbon
        )
    }
}

/**
 * A Material3 Switch whose thumb shows loading, error or on/off elevator icons. It reports its
 * caption text upward through onToggleText, and its checked value through onChecked and
 * onToggleElevatorOnly.
 */
@Composable
fun ElevatorToggleTravelMode(
    previewNavDetailUi: StepsCommonUiState,
    modifier: Modifier,
    checked: Boolean,
    onChecked: (Boolean) -> Unit,
    onToggleElevatorOnly: (Boolean) -> Unit,
    onToggleText: (String) -> Unit
) {
    // Starts enabled. Only the error branch in the thumb content writes false to it.
    val isEnabled = remember { mutableStateOf(true) }
    val fillOnColorToggle = remember { mutableStateOf(toggleElevatorOnColor) }
    val fillOffColorToggle = remember { mutableStateOf(toggleElevatorOffColor) }

    // Thumb colours are read from the two state holders, so writing to them from the thumb content
    // recolours the switch on the next composition. The track uses one colour in both states.
    val colors = SwitchDefaults.colors(
        checkedThumbColor = fillOnColorToggle.value,
        checkedTrackColor = toggleElevatorTrackColor,
        checkedIconColor = Color.White,
        uncheckedThumbColor = fillOffColorToggle.value,
        uncheckedTrackColor = toggleElevatorTrackColor,
        uncheckedIconColor = Color.White,
        disabledCheckedThumbColor = fillOnColorToggle.value,
        disabledCheckedIconColor = Color.White,
        disabledUncheckedThumbColor = fillOffColorToggle.value,
        disabledUncheckedIconColor = Color.White
    )

    // Taps are ignored while loading: neither the local state nor the caller is told about the
    // change.
    val onCheckedChange: (Boolean) -> Unit = { newValue ->
        if (!previewNavDetailUi.isLoading) {
            onChecked(newValue)
            onToggleElevatorOnly(newValue)
        }
    }

    Switch(
        checked = checked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        thumbContent = {
            if (previewNavDetailUi.isLoading) {
                fillOffColorToggle.value = white
                fillOnColorToggle.value = white
                CircularProgressIndicator(
                    color = toggleElevatorLoadingColor,
                    strokeWidth = 2.dp,
                    trackColor = MaterialTheme.colorScheme.surfaceVariant
                )
            }
            if (previewNavDetailUi.isError) {
                // In the error state the caption becomes the stairs text, both thumb colours
                // become the failure colour, and the switch is disabled.
                onToggleText(stringResource(R.string.itinerary_stairs_txt))
                fillOffColorToggle.value = toggleElevatorFailureColor
                fillOnColorToggle.value = toggleElevatorFailureColor
                isEnabled.value = false
                Icon(
                    painter = painterResource(id = R.drawable.elevator_error),
                    contentDescription = null,
                    modifier = Modifier.size(SwitchDefaults.IconSize)
                )
            } else {
                // Without an error, the caption and colours return to the elevator defaults. The
                // icon reflects the current checked value.
                onToggleText(stringResource(R.string.itinerary_only_elevator_txt))
                fillOffColorToggle.value = toggleElevatorOffColor
                fillOnColorToggle.value = toggleElevatorOnColor
                Icon(
                    painter = painterResource(
                        id = if (checked) R.drawable.elevator_on else R.drawable.elevator_off
                    ),
                    contentDescription = null,
                    modifier = Modifier.size(SwitchDefaults.IconSize)
                )
            }
        },
        enabled = isEnabled.value,
        colors = colors
    )
}

/**
 * Builds the floor badge's visible text and its accessibility text from the current level, the
 * route's levels and the level change carried by the final step.
 */
@Composable
fun generateLevelsTxtPreview(
    currentLevel: Float,
    levels: List<Float>,
    levelChange: Int
): FloorLevelsUi {
    // An empty levels list gives a maximum of 0f.
    val maxLevel = levels.maxOrNull() ?: 0f
    // The direction is chosen by comparing against the highest route level. For example, current
    // 3f with levels [0f, 1f, 2f] gives 3 > 2, so the descend text is used; current 1f gives the
    // go-up text.
    val destainationContentDescription =
        if (currentLevel > maxLevel) R.string.itinerary_descend_txt else R.string.itinerary_go_up_txt
    // Plural wording when the route has more than one level: two levels give the floors string,
    // one gives the singular.
    val floorsTxt = if (levels.size > 1) R.string.itinerary_floors_txt else R.string.itinerary_floor_txt
    // The spoken sentence counts levels.size, while the visible text below uses the level offset.
    // The two numbers can differ.
    val contentDescription = stringResource(R.string.preview_floors_to_do_access, levels.size, stringResource(destainationContentDescription))
    // The floor count is |currentLevel - levelChange|, truncated toward zero. For example, current
    // 2f with levelChange 5 gives |2 - 5| = 3, so the text reads "3 <floors> <to> <direction>";
    // 1.5f with 0 gives 1.
    val textToDisplay = "${abs(currentLevel.minus(levelChange)).toInt()} ${stringResource(floorsTxt)} " +
        "${stringResource(R.string.itinerary_to_txt)} ${stringResource(destainationContentDescription)}"

    return FloorLevelsUi(
        textToDisplay = textToDisplay,
        accessText = contentDescription
    )
}

/**
 * Shows the card collapsed in Preview mode with the elevator switch unchecked, so the step list is
 * not composed. onToggleElevatorOnly keeps its default no-op.
 */
@Preview
@Composable
fun ItineraryInfoPreview() {
    ItineraryInfo(
        PreviewStepUiState.previewValue,
        isSheetExpanded = false,
        setBottomSheetExpanded = {},
        onDisplayRouteDetailsAnalytics = { },
        onToggleStepMapBtnClicked = {},
        mode = StepsMode.Preview(StepsUiConfig.initialValue, false),
        onPeekHeight = {},
        onLeftBtnClicked = {}
    )
}
