package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poidetails

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.Start
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.designsystem.component.button.ButtonPrincipalComponent
import com.quavinia.digitalfactory.appliGares.designsystem.component.button.ButtonRoundArrowSmallDownUp
import com.quavinia.digitalfactory.appliGares.designsystem.component.button.ButtonRoundedClose
import com.quavinia.digitalfactory.appliGares.designsystem.component.button.ButtonTypeEnum
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blackCarbon
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blue_700
import com.quavinia.digitalfactory.appliGares.designsystem.theme.carbon_050
import com.quavinia.digitalfactory.appliGares.designsystem.theme.carbon_950
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine4
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacing2Xl
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingLg
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingMd
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingSm
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingXs
import com.quavinia.digitalfactory.appliGares.designsystem.theme.typography
import com.quavinia.digitalfactory.appliGares.designsystem.theme.white
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.secondsToRoundedUpMinutes
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.PoiScreensNavigation
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.models.PoiDetailUi
import kotlinx.coroutines.delay

@Composable
fun DetailPoi(
    poiDetailUi: PoiDetailUi,
    onBackPressed: () -> Unit,
    onNavigationStart: (PoiDetailUi) -> Unit,
    showAllTracking: (String) -> Unit,
    isBottomSheetExpanded: Boolean,
    isPoiSelectedOnMap: Boolean,
    modifier: Modifier = Modifier,
    peekHeight: (Dp) -> Unit,
    expandPoiHoursDetailsTracking: (Boolean, String) -> Unit,
    onTitleHeight: (Dp) -> Unit,
    setBottomSheetExpanded: (Boolean) -> Unit,
    navController: NavHostController,
    poiCloseDetailArg: String?
) {
    // Lagging copy of isBottomSheetExpanded that picks which principal button block is shown. It
    // starts true, so the first composition shows the expanded-layout button until the first
    // effect has waited 170 ms and synced it.
    var currentBottomSheetState by remember { mutableStateOf(true) }

    // update the displayed state after a delay when the bottom sheet state changes
    LaunchedEffect(isBottomSheetExpanded) {
        // The delay depends on the state currently displayed, not the incoming one. Leaving the
        // expanded layout waits 170 ms and leaving the collapsed layout waits 350 ms. A new
        // isBottomSheetExpanded value restarts this effect and cancels a pending delay, so only
        // the latest value is applied.
        if (currentBottomSheetState) {
            delay(170)
        } else {
            delay(350)
        }
        // Both button blocks read this delayed value, so at most one of them is shown at a time.
        currentBottomSheetState = isBottomSheetExpanded
    }

    // Trigger the tracking event when the POI detail is first composed
    LaunchedEffect(Unit) { poiDetailUi.analyticSend() }

    // A Context is needed because click handlers and semantics blocks are not composable and
    // cannot call stringResource.
    val context = LocalContext.current
    val density = LocalDensity.current

    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(carbon_050),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Start
    ) {
        Column(
            modifier
                .background(white)
                .padding(
                    start = spacingMd,
                    end = spacingMd,
                    bottom = spacingLg
                )
                .onSizeChanged {
                    // Reports the header section's height as the peek height, converted from
                    // pixels with the current density. Since this follows padding, the bottom
                    // spacingLg is not included. The report fires again whenever the Crossfade
                    // button or the badge changes the section's height.
                    peekHeight(density.run { it.height.toDp() })
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Start
        ) {
            Row(
                modifier = Modifier
                    .defaultMinSize(minHeight = 35.dp)
                    .padding(top = spacingMd),
                horizontalArrangement = Arrangement.spacedBy(spacingXs, Alignment.Start),
                verticalAlignment = Alignment.Top
            ) {
                //region header poi name
                Row(
                    modifier =
                        Modifier
                            .weight(1f)
                            .semantics { isTraversalGroup = true },
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Start
                    ) {
                        Text(
                            text = poiDetailUi.poiName.trim(),
                            modifier = Modifier.semantics {
                                // The indices order TalkBack inside this traversal group: the name
                                // is read before the category, and heading() lets users jump to it
                                // by heading navigation.
                                traversalIndex = 0f
                                heading()
                            },
                            color = carbon_950,
                            fontSize = 24.sp,
                            textAlign = TextAlign.Start,
                            style = MaterialTheme.typography.bodyLarge,
                        )
                        Text(
                            text = poiDetailUi.poiCategory,
                            modifier = Modifier
                                .padding(vertical = spacingXs)
                                .semantics {
                                    traversalIndex = 1f
                                },
                            color = blackCarbon,
                            fontSize = 18.sp,
                            textAlign = TextAlign.Start,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = MaterialTheme.typography.titleMedium,
                        )
                    }
                }

                //endregion header poi name

                ButtonRoundArrowSmallDownUp(
                    buttonSize = 40.dp,
                    customAction = {
                        // Handle user click based on panel state
                        if (isBottomSheetExpanded) {
                            // When expanded, the arrow collapses through the caller's back
                            // handling. When collapsed, it only asks for expansion.
                            onBackPressed()
                        } else {
                            setBottomSheetExpanded(true)
                        }
                    },
                    contentDescriptionTalkBack = if (isBottomSheetExpanded)
                        context.getString(R.string.reduce_poi_details_infos, poiDetailUi.poiName)
                    else
                        context.getString(R.string.see_poi_details_infos, poiDetailUi.poiName),
                    colorButton = Color.White,
                    colorArrow = Color.Black,
                    isExpansible = isBottomSheetExpanded
                )
                // Spacer between the two buttons
                Spacer(modifier = Modifier.padding(horizontal = 1.dp))
                // region Poi close
                ButtonRoundedClose(
                    buttonSize = 40.dp,
                    customAction = {
                        if (isBottomSheetExpanded) { // close expanded bottomsheet
                            // The back stack is popped to the list page, which is kept because
                            // inclusive is false. Only then is the sheet collapsed, so the
                            // collapsed sheet shows the list rather than this detail.
                            navController.popBackStack(
                                route = PoiScreensNavigation.LIST_PAGE.url,
                                inclusive = false
                            )
                            setBottomSheetExpanded(false)
                        } else {
                            onBackPressed()
                        }
                    },
                    contentDescriptionTalkBack = context.getString(R.string.poi_close_detail, poiCloseDetailArg),
                    colorButton = Color.White,
                    colorCross = Color.Black
                )
                // end region Poi close
            }

            // Badge with the number of available buses
            if (poiDetailUi.trainLines.isNotEmpty()) {
                // The badge appears only when there is at least one line, so the plural never
                // receives zero.
                Spacer(modifier = Modifier.height(spacingLg))
                Row(
                    modifier = Modifier
                        .height(22.dp)
                        .wrapContentWidth()
                        .clip(
                            RoundedCornerShape(
                                keyLine4
                            )
                        )
                        .background(Color.Black),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The count is passed twice: first to pick the plural form, then as the format
                    // argument. For example, 3 selects the "other" form and fills it with 3.
                    Text(
                        text = context.resources.getQuantityString(
                            R.plurals.poi_bus_available,
                            poiDetailUi.trainLines.size,
                            poiDetailUi.trainLines.size
                        ),
                        modifier = Modifier.padding(
                            horizontal = spacingXs
                        ),
                        color = Color.White,
                        textAlign = TextAlign.Start,
                        maxLines = 1,
                        style = MaterialTheme.typography.titleSmall
                    )
                }
            }

            //region Poi information
            Spacer(modifier = Modifier.height(spacingLg))
            // Each spacingLg spacer below adds to the reported peek height, because they sit in
            // the measured header column.
            InfoDetailsPoiComponent(list = poiDetailUi.poiInfoSecondary)

            //endregion Poi Information

            //region Button
            Spacer(modifier = Modifier.height(spacingLg))

            // display button when detail poi page is collapsed
            Crossfade(targetState = !currentBottomSheetState) { state ->
                if (state) {
                    // Collapsed layout: only the first PRINCIPAL button is used. Nothing is shown
                    // when there is none or when the POI is not selected on the map.
                    val button =
                        poiDetailUi.buttons.firstOrNull { it.typeButton == ButtonTypeEnum.PRINCIPAL }
                    button?.let { buttonPrincipale ->
                        //display button when detail poi is selected on map
                        if (isPoiSelectedOnMap) {
                            Column(
                                Modifier.fillMaxWidth(),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Start
                            ) {
                                // The label is replaced with one naming the POI, and the other
                                // button fields are kept.
                                val buttonFixed =
                                    buttonPrincipale.copy(
                                        labelButton =
                                            context.getString(
                                                R.string.go_to_poi,
                                                poiDetailUi.poiName
                                            )
                                    )
                                ButtonPrincipalComponent(
                                    modifier = Modifier
                                        .height(36.dp)
                                        .fillMaxWidth(),
                                    content = buttonFixed,
                                    backgroundColor = blue_700,
                                    customAction = { onNavigationStart(poiDetailUi) },
                                    textAlign = TextAlign.Start
                                )
                                Spacer(modifier = Modifier.height(spacing2Xl))
                            }
                        }
                    }
                }
            }

            // endregion Button
        }

        // weight(1f) gives this scrolling section all the height left between the header and the
        // bottom button, which keeps that button at the bottom of the sheet. mergeDescendants
        // makes the section a single accessibility node.
        Column(
            modifier
                .semantics(mergeDescendants = true) {}
                .background(carbon_050)
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Start
        ) {
            //region poi hours and services
            PoiInfoBulletSectionUi(
                poiDetailUi = poiDetailUi,
                expandPoiHoursDetailsTracking = expandPoiHoursDetailsTracking,
                showAllTracking = showAllTracking
            )
            //endregion poi hours and services
        }

        //region Button
        // display button when detail poi page is expanded
        if (currentBottomSheetState) {
            // Expanded layout: the same PRINCIPAL button selection and map check as the collapsed
            // block. The walking estimate is added above it only here.
            val button =
                poiDetailUi.buttons.firstOrNull { it.typeButton == ButtonTypeEnum.PRINCIPAL }
            button?.let { buttonPrincipale ->
                //display button when detail poi is selected on map
                if (isPoiSelectedOnMap) {
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .background(Color.White)
                            .padding(),
                        verticalArrangement = Arrangement.Bottom,
                        horizontalAlignment = Start
                    ) {
                        Spacer(modifier = Modifier.height(spacingLg))
                        Column(
                            Modifier.padding(
                                horizontal = spacingMd
                            ),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Start
                        ) {
                            // This row is shown only when walking data exists. The first two
                            // components are taken as time in seconds and distance in meters.
                            poiDetailUi.poiWalkingData?.let { (walkingTimeInSeconds, walkingDistanceInMeters) ->
                                Row(
                                    modifier = Modifier
                                        .padding(bottom = spacingSm)
                                        .fillMaxWidth()
                                        .focusable()
                                        .clearAndSetSemantics {
                                            // The two visible texts are replaced by one spoken
                                            // description made of the time, a space and the
                                            // distance. focusable lets TalkBack stop on the row as
                                            // a whole.
                                            poiDetailUi.poiWalkingData?.let { (timeInSeconds, distanceInMeters) ->
                                                contentDescription = context.getString(
                                                    R.string.preview_poi_walking_time,
                                                    secondsToRoundedUpMinutes(timeInSeconds)
                                                ) + " " + context.getString(
                                                    R.string.walking_distance,
                                                    distanceInMeters.toInt()
                                                )
                                            }
                                        },
                                    horizontalArrangement = Arrangement.spacedBy(
                                        8.dp,
                                        Alignment.CenterHorizontally
                                    ),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    // The visible time uses the same conversion as the spoken
                                    // description, so both always agree.
                                    Text(
                                        text =context.getString(
                                            R.string.preview_poi_walking_time,
                                            secondsToRoundedUpMinutes(walkingTimeInSeconds)
                                        ),
                                        style = typography.bodyLarge
                                    )
                                    // toInt drops any fraction of the distance, so 120.9 is shown
                                    // as 120.
                                    Text(
                                        text = stringResource(R.string.walking_distance, walkingDistanceInMeters.toInt()),
                                        style = typography.titleLarge
                                    )
                                }
                            }
                            // The label is the same as in the collapsed block, so the button reads
                            // the same in both sheet states.
                            val buttonFixed =
                                buttonPrincipale.copy(
                                    labelButton =
                                        context.getString(
                                            R.string.go_to_poi,
                                            poiDetailUi.poiName
                                        )
                                )
                            ButtonPrincipalComponent(
                                modifier = Modifier
                                    .height(36.dp)
                                    .fillMaxWidth(),
                                content = buttonFixed,
                                backgroundColor = blue_700,
                                customAction = { onNavigationStart(poiDetailUi) },
                                textAlign = TextAlign.Start
                            )
                            // Bottom margin under the button, matching the collapsed block.
                            Spacer(modifier = Modifier.height(spacing2Xl))
                        }
                    }
                }
            }
        }
        // endregion Button
    }
}
