/*
 * Renders a horizontally scrolling row of selectable category chips and maps category ids to an
 * icon and tint colour. Category is the public entry point: it draws nothing for an empty list,
 * otherwise it hands the list, the current selection and the click callback to
 * PodcastCategoryTabs. That function works out which tab index is selected and builds one Tab per
 * item, drawing each with ChoiceChipContent. Selection is shown only through chip colours. Clicks
 * are passed back through onCategorySelected, so the caller owns the selected state and must
 * recompose with the new value.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.categories

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Surface
import androidx.compose.material.Tab
import androidx.compose.material.TabPosition
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blackCarbon
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blue_500
import com.quavinia.digitalfactory.appliGares.designsystem.theme.green_700
import com.quavinia.digitalfactory.appliGares.designsystem.theme.grey200
import com.quavinia.digitalfactory.appliGares.designsystem.theme.prune_900
import com.quavinia.digitalfactory.appliGares.designsystem.theme.purple_700
import com.quavinia.digitalfactory.appliGares.designsystem.theme.yellow_500
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.mapping.CATEGORY_INTER_ID
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.mapping.CATEGORY_REST_ID
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.mapping.CATEGORY_SERV_ID
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.mapping.CATEGORY_SHOPS_ID

/**
 * Shared no-op indicator, so ScrollableTabRow draws no underline. Together with the empty divider
 * this leaves the chip colours in ChoiceChipContent as the only sign of selection.
 */
private val emptyTabIndicator: @Composable (List<TabPosition>) -> Unit = {}

@Composable
fun Category(
    categoryList: List<AbstractCategoryModel>,
    selectedCategory: AbstractCategoryModel?,
    onCategorySelected: (AbstractCategoryModel) -> Unit,
    modifier: Modifier = Modifier
) {
    // An empty list emits no layout at all, not even the transparent Column, so the space
    // collapses.
    if (categoryList.isNotEmpty()){
        Column(modifier = modifier.background(Color.Transparent)) {
            PodcastCategoryTabs(
                categories = categoryList,
                selectedCategory = selectedCategory,
                onCategorySelected = onCategorySelected
            )
        }
    }
    }

@Composable
private fun PodcastCategoryTabs(
    categories: List<AbstractCategoryModel>,
    selectedCategory: AbstractCategoryModel?,
    onCategorySelected: (AbstractCategoryModel) -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // A top-level category always selects the first tab; otherwise the tab is matched by name
    val selectedIndex = when {
        // With no selection the index is -1, which matches no tab, so every chip is drawn
        // unselected. The same happens when indexOfFirst below finds no name match.
        selectedCategory == null -> -1
        selectedCategory is CategoryModel -> 0
        else -> categories.indexOfFirst {
            // Matching is by name, not identity, so if two items share a name, the first one is
            // highlighted whenever either is selected.
            it.name == selectedCategory.name
        }
    }
    ScrollableTabRow(
        selectedTabIndex = selectedIndex,
        modifier = modifier,
        backgroundColor = Color.Transparent,
        edgePadding = 15.dp,
        indicator = emptyTabIndicator,
        divider = {}
    ) {
        categories.forEachIndexed { index, podcastCategory ->
            val img : Int?
            val description : String
            // Only CategoryModel items get an icon and the access_category description. Every
            // other AbstractCategoryModel gets no icon and the access_subcategory string instead.
            if (podcastCategory is CategoryModel){
                // Only the drawable is used here; the tint half of the pair is ignored in this
                // file.
                img = getCategoryIconAndTint(podcastCategory.id).first
                description = stringResource(R.string.access_category, podcastCategory.name)
            }
            else{
                img = null
                description = stringResource(R.string.access_subcategory, podcastCategory.name)
            }
            // Attempts to lower the minimum tab width of ScrollableTabRow through reflection
            try {
                val clazz = Class.forName("androidx.compose.material.TabRowKt")
                val field = clazz.getDeclaredField("ScrollableTabRowMinimumTabWidth")
                field.isAccessible = true
                field.set(context, 10f)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            Tab(
                selected = index == selectedIndex,
                onClick = {
                    onCategorySelected(podcastCategory)
                },
                content = {
                    ChoiceChipContent(
                        text = podcastCategory.name,
                        imageId = img,
                        selected = index == selectedIndex,
                        modifier = Modifier
                            .padding(
                                horizontal = 4.dp,
                                vertical = 10.dp
                            )
                            .semantics(mergeDescendants = false) {
                                // The description is set on the chip modifier, so screen readers
                                // announce the formatted access string rather than the bare name.
                                this.contentDescription =
                                    description
                            }
                    )
                }
            )
        }
    }
}

/**
 * Returns the drawable and colour for a category id. The check is a case-insensitive substring
 * test, and the first matching branch wins. For example, an id containing both the services and
 * restaurant ids gets the services icon because that branch is tested first. Any id matching none
 * of them falls back to the activity icon and blue.
 */
fun getCategoryIconAndTint(category: String): Pair<Int, Color> {
    return when{
        category.contains(CATEGORY_SERV_ID, ignoreCase = true) -> Pair(R.drawable.ic_services, yellow_500)
        category.contains(CATEGORY_REST_ID, ignoreCase = true) -> Pair(R.drawable.ic_restaurant, prune_900)
        category.contains(CATEGORY_SHOPS_ID, ignoreCase = true) -> Pair(R.drawable.ic_store, purple_700)
        category.contains(CATEGORY_INTER_ID, ignoreCase = true) -> Pair(R.drawable.ic_inter, green_700)
        else -> {Pair(R.drawable.ic_activity, blue_500)}
    }
}

@Composable
private fun ChoiceChipContent(
    text: String,
    @DrawableRes imageId: Int?,
    selected: Boolean,
    modifier: Modifier = Modifier
) {
    // The Surface is white, or blackCarbon when selected. Its content colour equals its
    // background, so the Text below sets its own contrasting colour explicitly.
    Surface(
        modifier = modifier.wrapContentWidth(),
        shape = MaterialTheme.shapes.small,
        color = if (selected) blackCarbon else Color.White,
        contentColor = if (selected) blackCarbon else Color.White,
        border = BorderStroke(1.dp, grey200)
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 8.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null imageId drops both the icon and its 4.dp spacer, so text-only chips start
            // directly with the label.
            imageId?.let {
                // The icon has no colour filter and is drawn in its own drawable colours, whatever
                // the selection state.
                Image(
                    painter = painterResource(id = it),
                    "icon",
                    modifier = Modifier
                        .size(20.dp)
                )
                Spacer(modifier = Modifier.width(4.dp))
            }
            // The label is white on a selected chip and blackCarbon on an unselected one, the
            // reverse of the Surface colour, so it stays readable in both states.
            Text(
                text = text,
                color = if (selected) Color.White else blackCarbon,
                style = TextStyle(fontSize = 12.sp)
            )
        }
    }
}
