/*
 * Shows a horizontally scrolling row of filter buttons, one per FilterPiv, for a departure or
 * arrival board. FiltersViewCompose lays out the row, and ButtonViewCompose draws each button with
 * an optional icon and a coloured label chip built by LinesVisualName. A button counts as selected
 * when its category equals the shared filterSelected state, and buttonColor animates its
 * background between the selected and unselected colours. A click hands two strings back through
 * onClickListener, and the caller is expected to update filterSelected.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.basescreen.filter

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.tools.compose.TextSmallCompose
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.FilterPiv

import kotlinx.coroutines.flow.MutableStateFlow

@Composable
fun FiltersViewCompose(
    isDeparture: Boolean,
    filterSelected: State<String?>,
    filtersList: List<FilterPiv>,
    onClickListener: (String, String) -> Unit,
    modifier: Modifier = Modifier
) {
    val listState = rememberLazyListState()
    // Keyed on filtersList, so the state is rebuilt whenever a list not equal to the previous one
    // is passed, and the row follows the latest list.
    val filters by remember(filtersList) { mutableStateOf(filtersList) }

    LazyRow(
        modifier = modifier,
        state = listState
    ) {
        // No item key is given, so items are identified by position and the index is ignored.
        itemsIndexed(filters) { _, filterPiv ->
            ButtonViewCompose(
                isDeparture = isDeparture,
                filterSelected = filterSelected,
                filterPiv = filterPiv,
                onClickListener = onClickListener,
            )
        }
    }
}

@Preview(device = "id:small_phone")
@Composable
fun FiltersViewComposePreview() {

    // No category here equals "ALL", the value passed below, so every button in the preview shows
    // the unselected arrival colour.
    val filtersList = listOf(
        FilterPiv("", "Tous", "Tous", null, null, Color.Transparent, Color.White),
        FilterPiv("", "TRAIN", "Grandes lignes", null, R.drawable.ic_grandeligne, Color.Transparent, Color.White),
        FilterPiv("", "RerA", "A", null, R.drawable.ic_rer, Color.Red, Color.White),
        FilterPiv("", "RerB", "B", null, R.drawable.ic_rer, Color.Green, Color.White),
        FilterPiv("", "Transilien", null, null, R.drawable.ic_generique, Color.Transparent, Color.White),
        FilterPiv("", "Bus", "Bus", null, R.drawable.ic_generique, Color.Transparent, Color.White),
        FilterPiv("", "Tram", "Tram Tran", null, R.drawable.ic_tram, Color.Transparent, Color.White)
    )
    FiltersViewCompose(
        isDeparture = false,
        filterSelected = MutableStateFlow("ALL").collectAsState(),
        filtersList = filtersList,
        onClickListener = { name, _ -> }
    )
}

@Composable
fun ButtonViewCompose(
    isDeparture: Boolean,
    filterSelected: State<String?>,
    filterPiv: FilterPiv,
    onClickListener: (String, String) -> Unit,
    modifier: Modifier = Modifier
) {
    // The context is read during composition so that the click lambda can resolve the category_all
    // string later.
    val context = LocalContext.current

    // The first callback argument is always the category. The second is the category again when it
    // matches the category_all string, and trackedName otherwise.
    Button(
        modifier = modifier.padding(
            start = 5.dp,
            top = 12.dp,
            end = 5.dp,
            bottom = 12.dp
        ),
        onClick = {
            onClickListener(
                filterPiv.category,
                if (filterPiv.category == context.getString(R.string.category_all)) filterPiv.category
                else filterPiv.trackedName
            )
        },
        shape = RoundedCornerShape(10),
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = buttonColor(
                isDeparture = isDeparture,
                isSelected = filterPiv.category == filterSelected.value
            )
        ),
        contentPadding = PaddingValues(5.dp)
    ) {
        // A spacer is needed only when both an icon and a non-empty label are drawn. For example,
        // the preview's "Tous" has no icon and "Transilien" has a null label, so neither gets the
        // 5 dp gap.
        val hasVisualName =
            filterPiv.categoryIcon != null && filterPiv.visualName.isNullOrEmpty().not()
        filterPiv.categoryIcon?.let {
            Image(
                painter = painterResource(it),
                contentDescription = "icon",
                modifier = Modifier
                    .size(20.dp)
            )
        }
        if (hasVisualName) {
            Spacer(modifier = Modifier.width(5.dp))
        }
        // Only a null name skips the chip. An empty but non-null name still draws it, with no
        // spacer before it.
        filterPiv.visualName?.let {
            LinesVisualName(
                text = it,
                backgroundColor = filterPiv.colorCode, textColor = filterPiv.textColorCode
            )
        }
    }
}

/**
 * Draws text on a rounded, coloured chip used as a line badge next to the filter icon.
 */
@Composable
fun LinesVisualName(
    modifier: Modifier = Modifier,
    text: String,
    backgroundColor: Color,
    textColor: Color,
    bold: Boolean = false,
) {
    // The minimum width of 20 dp keeps one-letter labels such as "A" at least as wide as the fixed
    // 20 dp height. Only top padding is applied vertically.
    Row(
        modifier = modifier
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(5.dp)
            )
            .defaultMinSize(minWidth = 20.dp)
            .padding(start = 5.dp, end = 5.dp, top = 2.dp)
            .height(20.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        TextSmallCompose(
            text = text,
            color = textColor,
            bold = bold
        )
    }
}

/**
 * Returns the animated background colour for a filter button, chosen from four colour resources by
 * board direction and selection.
 */
@Composable
private fun buttonColor(
    isDeparture: Boolean,
    isSelected: Boolean
): Color {
    // Departure boards use the depart colour pair and all other boards use the arrived pair.
    val targetValue = if (isDeparture) {
        if (isSelected) colorResource(R.color.button_depart_selected)
        else colorResource(R.color.button_depart_not_selected)
    } else {
        if (isSelected) colorResource(R.color.button_arrived_selected)
        else colorResource(R.color.button_arrived_not_selected)
    }
    // When the selection changes, the colour holds for 100 ms and then fades linearly over 200 ms,
    // so it settles 300 ms after the change. The result is read on every recomposition until then.
    return animateColorAsState(
        targetValue = targetValue, animationSpec = tween(
            durationMillis = 200,
            delayMillis = 100,
            easing = LinearEasing
        ), label = "ColorAnimation"
    ).value
}
