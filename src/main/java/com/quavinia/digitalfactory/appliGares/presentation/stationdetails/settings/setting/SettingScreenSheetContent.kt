/*
 * Draws the settings bottom sheet's content and ties it to the scaffold's sheet state. Expand and
 * partial-expand requests are launched on the given scope, and the content's measured height is
 * written back into shared height state. The caller owns isPartiallyExpanded, dragHandleHeight and
 * height; this class only reads the first two and writes only height, which lets the caller size
 * the collapsed sheet from what is actually drawn.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.setting

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import com.quavinia.digitalfactory.appliGares.commons.flow.UiState
import com.quavinia.digitalfactory.appliGares.commons.flow.mapToData
import com.quavinia.digitalfactory.domain.stations.Station
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
private class SettingScreenSheetContent(
    private val scope: CoroutineScope,
    private val scaffoldState: BottomSheetScaffoldState,
    private val viewModel: SettingsViewModel,
    private val goToConsent: () -> Unit,
    private val isPartiallyExpanded: MutableState<Boolean>,
    private val sections: State<UiState<List<SectionUi>>>,
    private val currentStation: State<Station>,
    private val dragHandleHeight: MutableState<Dp>,
    private val height: MutableState<Dp>,
) {

    @Composable
    fun ColumnScope.Content() {
        // Sheet expand and partialExpand are suspend calls, so they run in a coroutine on scope
        // instead of directly in the click handler.
        val onExpand: () -> Unit = { scope.launch { scaffoldState.bottomSheetState.expand() } }

        // Tracking is called without waiting for the launched partial-expand animation to finish.
        val onPartialExpand: () -> Unit = {
                scope.launch { scaffoldState.bottomSheetState.partialExpand() }
                viewModel.trackingCloseSettingBottomSheet()
            }

        val sectionsData: List<SectionUi> = sections.value.mapToData() ?: emptyList()

        BottomSheetContent(
            onExpand = onExpand,
            onHide = onPartialExpand,
            isPartiallyExpanded = isPartiallyExpanded.value,
            sections = sectionsData,
            stationName = currentStation.value.name,
            goToConsent = goToConsent,
            onMeasuredHeight = {
                if (isPartiallyExpanded.value) {
                    // Height is only updated while the sheet is partially expanded, so it reflects
                    // the collapsed content plus the handle; for example, 120 dp of content and a
                    // 24 dp handle give 144 dp.
                    height.value = it + dragHandleHeight.value
                }
            },
        )
    }
}
