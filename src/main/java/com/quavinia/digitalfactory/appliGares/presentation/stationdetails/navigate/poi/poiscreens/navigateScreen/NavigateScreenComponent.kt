/*
 * Chooses what the navigation bottom sheet shows, based on the navigation UI state: an error view,
 * an end-of-navigation view, or the in-progress itinerary. NavigateScreenComponent checks for an
 * error first, then for a finished state; otherwise it shows a progress bar and StartNavigation.
 * StartNavigation wraps ItineraryInfo in a Navigation steps mode. The error and end views report
 * their measured height in Dp through onPeekHeight, while in the in-progress branch that callback
 * is handed down to ItineraryInfo.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poiscreens.navigateScreen

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.designsystem.theme.EnGareTheme
import com.quavinia.digitalfactory.appliGares.designsystem.theme.backgroundQuitNavigation
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.itinerarysteps.ItineraryInfo
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.itinerarysteps.StepsMode
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.itinerarysteps.StepsUiConfig
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.navigationSteps.NavigationStateUiState
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poiscreens.navigateScreen.endNavigation.EndNavigation

@Composable
fun NavigateScreenComponent(
    navigationDetailsInput: NavigationDetailsInput,
    infoNavigation: NavigationStateUiState,
    onQuitClick: () -> Unit,
    onRetry: () -> Unit,
    isExpanded: Boolean,
    setBottomSheetExpanded: (Boolean) -> Unit,
    onEndNavigationClick: () -> Unit,
    onDisplayRouteDetailsAnalytics: () -> Unit,
    onExpandedChange: ((Boolean) -> Unit) = {},
    onPeekHeight: (Dp) -> Unit,
) {
    // Read here in composition, because LocalDensity.current is a composable getter and cannot be
    // called inside the non-composable onSizeChanged lambda.
    val density = LocalDensity.current
    // Order matters: a state with both isError and isFinished set shows the error view. isLoading
    // only affects the progress bar in the last branch.
    when {
        infoNavigation.isError -> {
            // onSizeChanged gives the height in pixels, and the captured density converts it, so
            // 300 px at density 2.0 becomes 150 dp for the caller's peek height. It fires again
            // whenever the view's size changes.
            val modifier = Modifier.onSizeChanged { onPeekHeight(with(density) { it.height.toDp() }) }
            ErrorNavigationState(modifier, onQuitClick, onRetry)
        }

        infoNavigation.isFinished -> {
            val modifier = Modifier.onSizeChanged { onPeekHeight(with(density) { it.height.toDp() }) }
            EndNavigation(
                modifier,
                navigationDetailsInput.name,
                navigationDetailsInput.category,
                onEndNavigationClick,
                setBottomSheetExpanded,
            )
        }

        else -> {
            // Hidden through alpha so the bar keeps its space while not loading
            LinearProgressIndicator(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(3.dp)
                    .alpha(if (infoNavigation.isLoading) 1f else 0f),
                color = Color.White,
            )
            // Unlike the other two branches, no size listener is attached here; onPeekHeight goes
            // to ItineraryInfo, which decides what height to report.
            StartNavigation(
                infoNavigation,
                onQuitClick,
                isExpanded,
                setBottomSheetExpanded,
                onDisplayRouteDetailsAnalytics,
                onExpandedChange,
                onPeekHeight,
            )
        }
    }
}

@Composable
fun StartNavigation(
    infoNavigation: NavigationStateUiState,
    onQuitClick: () -> Unit,
    isExpanded: Boolean,
    setBottomSheetExpanded: (Boolean) -> Unit,
    onDisplayRouteDetailsAnalytics: () -> Unit,
    onExpandedChange: (Boolean) -> Unit = {},
    onPeekHeight: (Dp) -> Unit,
) {
    val context: Context = LocalContext.current

    Box(
        modifier = Modifier.semantics(mergeDescendants = true) {
            // The semantics block is not composable, so the string is read through the Context
            // instead of stringResource.
            this.contentDescription = context.getString(R.string.route_details_title_access)
        },
        contentAlignment = Alignment.TopStart,
    ) {
        // The mode is built from the leave label, the quit background color, the start text and
        // null, together with the current step taken from navDetailUi.
        val mode = StepsMode.Navigation(
            StepsUiConfig(
                stringResource(id = R.string.leave_button_text),
                backgroundQuitNavigation,
                stringResource(id = R.string.preview_itinerary_start_txt),
                null,
            ),
            infoNavigation.navDetailUi.currentStep,
        )
        // The left button triggers onQuitClick, matching the leave label passed in the mode. The
        // step/map toggle reports through onExpandedChange, which defaults to a no-op.
        ItineraryInfo(
            infoNavigation,
            isExpanded,
            setBottomSheetExpanded,
            onDisplayRouteDetailsAnalytics = onDisplayRouteDetailsAnalytics,
            onPeekHeight = onPeekHeight,
            onToggleStepMapBtnClicked = onExpandedChange,
            mode = mode,
            onLeftBtnClicked = onQuitClick,
        )
    }
}

@Composable
fun NavigatorComponentPreview() {
    EnGareTheme {
    }
}
