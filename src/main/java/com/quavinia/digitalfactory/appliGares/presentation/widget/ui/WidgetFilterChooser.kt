/*
 * Builds a modal bottom sheet in which the user picks a transport category and a departure or
 * arrival direction for a station widget. WidgetFilterChooser starts loading the station's
 * categories through the view model and sends analytics tag calls before forwarding each user
 * action. It hosts WidgetFilterChooserContent, which keeps the current FilterSelected in
 * remembered state and hands that state to StationHeaderItem and CategoryDirectionItem, each
 * invoked with its list item scope. The direction selector, direction sentence and bottom action
 * buttons are smaller building blocks, and a preview renders the content with one sample category.
 */
package com.quavinia.digitalfactory.appliGares.presentation.widget.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.designsystem.component.button.StateButtonTextOnly
import com.quavinia.digitalfactory.appliGares.designsystem.theme.EnGareTheme
import com.quavinia.digitalfactory.appliGares.designsystem.theme.bodyMediumLight
import com.quavinia.digitalfactory.appliGares.designsystem.theme.carbon_100
import com.quavinia.digitalfactory.appliGares.designsystem.theme.carbon_600
import com.quavinia.digitalfactory.appliGares.designsystem.theme.carbon_900
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacing3Xl
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingLg
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingMd
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingSm
import com.quavinia.digitalfactory.appliGares.designsystem.theme.typography
import com.quavinia.digitalfactory.appliGares.designsystem.theme.white
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.FilterPiv
import com.quavinia.digitalfactory.appliGares.presentation.widget.ui.datas.DAChoice

/**
 * Modal dedicated to select the data to display in the widget
 */
@Composable
fun WidgetFilterChooser(
    modifier: Modifier = Modifier,
    isEdition: Boolean,
    stationUic: String,
    stationName: String,
    viewModel: WidgetFilterChooserViewModel = hiltViewModel(),
    onFilterSelected: (String, Boolean) -> Unit,
    onDismiss: () -> Unit
) {
    // LaunchedEffect(Unit) runs once when the sheet enters composition, so the fetch and the
    // loading tag are not repeated on recomposition; a new stationUic while the sheet is shown
    // does not reload.
    LaunchedEffect(Unit) {
        viewModel.getDepartureAndArrivals(stationUic)
        viewModel.tagOnModalLoading(stationName)
    }

    // skipPartiallyExpanded = true makes the sheet open straight to full height, with no
    // half-expanded stop.
    val modalState =
        rememberModalBottomSheetState(skipPartiallyExpanded = true)

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = modifier.statusBarsPadding(),
        sheetState = modalState,
        containerColor = Color.White,
    ) {
        // The key is the categories holder object itself, while reading .value inside is what
        // subscribes this block to list updates. When the key changes, state remembered inside,
        // such as the current selection, starts over. The transport label falls back to an empty
        // string for the tag, and the category argument is ignored. Confirm and cancel send a tag
        // before calling back, but close only dismisses.
        key(viewModel.categories) {
            // use of key to force recomposition
            WidgetFilterChooserContent(
                isEdition = isEdition,
                stationName = stationName,
                categories = viewModel.categories.value,
                onCategorySelected = { category, transport ->
                    viewModel.tagOnSelectTransport(transport ?: "", stationName)
                },
                onFilterSelected = { category, isDeparture ->
                    viewModel.tagOnCreateWidgetClick(category, isDeparture, stationName)
                    onFilterSelected(category, isDeparture)
                },
                onDirectionChange = { isDeparture ->
                    viewModel.tagOnDirectionSwitch(isDeparture, stationName)
                },
                onCancelClick = {
                    viewModel.tagOnCancel(stationName)
                    onDismiss()
                },
                onCloseClick = onDismiss
            )
        }
    }
}

/**
 * Stateless apart from the selected filter, so the preview can drive it with a fixed list and
 * empty callbacks.
 */
@Composable
fun WidgetFilterChooserContent(
    isEdition: Boolean,
    stationName: String,
    categories: List<CategoriesItem>,
    onCategorySelected: (category: String, transport: String?) -> Unit,
    onFilterSelected: (category: String, isDeparture: Boolean) -> Unit,
    onDirectionChange: (isDeparture: Boolean) -> Unit,
    onCancelClick: () -> Unit,
    onCloseClick: () -> Unit
) {
    // Starts as null and survives recomposition. It resets whenever this content leaves
    // composition, for example when the sheet is closed and opened again.
    val selectedFilter = remember {
        mutableStateOf<FilterSelected?>(null)
    }

    // find returns the first item whose category matches, so duplicate category names resolve to
    // the earliest one. If no item matches, categoryFiltered is null.
    val categoryFiltered =
        categories.find { it.filterPiv.category == selectedFilter.value?.category }

    LazyColumn(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = spacingLg)
    ) {
        item {
            // The state holder itself is passed rather than its value, so this section can write a
            // new selection that the direction section reads on the next recomposition.
            StationHeaderItem(
                stationName = stationName,
                categories = categories,
                onCloseClick = onCloseClick,
                categoryFiltered = categoryFiltered,
                onCategorySelected = onCategorySelected,
                selectedFiltered = selectedFilter
            )(this)
        }

        item {
            // This is a second, separate list item. It receives the same categoryFiltered and
            // selection state as the header, so both sections stay in step.
            CategoryDirectionItem(
                categoryFiltered = categoryFiltered,
                onDirectionChange = onDirectionChange,
                isEdition = isEdition,
                onFilterSelected = onFilterSelected,
                onCancelClick = onCancelClick,
                selectedFiltered = selectedFilter
            )(this)
        }
    }
}

@Composable
fun WidgetFilterChooserDirectionSelect(
    daChoice: DAChoice,
    onDirectionSelect: (Boolean) -> Unit
) {
    // Only the button whose value equals daChoice is drawn as selected. Departure reports true and
    // arrival reports false through onDirectionSelect.
    Column(
        modifier = Modifier.padding(bottom = spacing3Xl),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HorizontalDivider(
            modifier = Modifier.padding(bottom = spacingLg),
            thickness = 1.dp,
            color = carbon_100
        )

        Text(
            modifier = Modifier.padding(bottom = spacingMd),
            text = stringResource(R.string.widget_choose_da),
            color = carbon_900,
            style = MaterialTheme.typography.titleLarge
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(spacingSm),
            verticalAlignment = Alignment.Top
        ) {
            StateButtonTextOnly(
                textValue = stringResource(R.string.piv_tab_title_dep),
                accessText = stringResource(R.string.piv_tab_title_dep),
                isSelected = daChoice == DAChoice.DEPARTURE,
                onItemClick = { onDirectionSelect(true) },
            )
            StateButtonTextOnly(
                textValue = stringResource(R.string.piv_tab_title_arr),
                accessText = stringResource(R.string.piv_tab_title_arr),
                isSelected = daChoice == DAChoice.ARRIVAL,
                onItemClick = { onDirectionSelect(false) },
            )
        }
    }
}

@Composable
fun WidgetFilterChooserDirectionSentence(
    isDeparture: Boolean,
    trainName: String
) {
    // With minLines and maxLines both set to 2, the sentence always takes two lines of height
    // whatever the length of trainName. Longer text is cut at two lines.
    Text(
        modifier = Modifier.padding(
            top = spacingLg,
            bottom = spacingSm
        ),
        text = if (isDeparture) {
            stringResource(R.string.text_widget_next_departure, trainName)
        } else {
            stringResource(R.string.text_widget_next_arrivals, trainName)
        },
        color = carbon_600,
        maxLines = 2,
        minLines = 2,
        style = bodyMediumLight
    )
}

@Composable
fun WidgetFilterChooserBottomActionButtons(
    isEdition: Boolean,
    selected: FilterSelected?,
    onFilterSelected: (category: String, isDeparture: Boolean) -> Unit,
    onCancelClick: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The confirm button is enabled only when a selection exists and its direction is
        // DEPARTURE or ARRIVAL. A null selection or a null direction keeps it disabled.
        val isEnabled = selected?.direction == DAChoice.DEPARTURE || selected?.direction == DAChoice.ARRIVAL
        // Because of isEnabled, selected is non-null whenever this can be clicked, but a null
        // category is still sent as an empty string. ARRIVAL maps to false.
        Button(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            onClick = {
                onFilterSelected(
                    selected?.category ?: "",
                    selected?.direction == DAChoice.DEPARTURE
                )
            },
            enabled = isEnabled
        ) {
            // The label switches between the edit confirmation and the creation confirmation
            // according to isEdition.
            Text(
                text = stringResource(
                    if (isEdition) R.string.text_widget_confirm_edit
                    else R.string.text_widget_confirm
                ),
                color = white,
                style = typography.titleMedium
            )
        }
        // A transparent container makes the cancel action look like a text button below the main
        // one. Its label comes from cancelButtonContent.
        Button(
            modifier = Modifier
                .fillMaxWidth(),
            colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
            onClick = { onCancelClick() },
        ) {
            cancelButtonContent()
        }
    }
}


@Composable
@Preview
fun WidgetFilterContentPreview() {
    // FilterPiv is built from positional arguments, including an icon resource and two colors.
    val selectedFilter: FilterPiv = FilterPiv(
        "RER A",
        "RerA",
        "A",
        "Test",
        R.drawable.ic_rer,
        Color.Red,
        Color.White
    )
    // A single category available in both directions lets the preview show the header and
    // direction sections with no view model.
    val categories = remember {
        mutableStateOf<List<CategoriesItem>>(
            listOf(
                CategoriesItem(
                    selectedFilter,
                    DirectionAvailability.BOTH
                )
            )
        )
    }

    // The preview is wrapped in EnGareTheme so the Material typography and colors read by the
    // content resolve as they do in the app.
    EnGareTheme {
        WidgetFilterChooserContent(
            isEdition = false,
            stationName = "Paris Gare de Lyon",
            categories = categories.value,
            onCategorySelected = { _, _ -> },
            onFilterSelected = { _, _ -> },
            onDirectionChange = { _ -> },
            onCancelClick = {},
            onCloseClick = {}
        )
    }
}
