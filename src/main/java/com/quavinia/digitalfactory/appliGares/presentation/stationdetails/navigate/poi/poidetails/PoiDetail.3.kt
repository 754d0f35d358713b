package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.poidetails

import android.content.Context
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.extension.fadingEdge
import com.quavinia.digitalfactory.appliGares.commons.extension.isFirstItemVisible
import com.quavinia.digitalfactory.appliGares.commons.extension.isLastItemVisible
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blackCarbon
import com.quavinia.digitalfactory.appliGares.designsystem.theme.seeAllTrainLineTextColor
import com.quavinia.digitalfactory.appliGares.designsystem.theme.typography
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.models.PoiDetailUi
import com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.TransportUi

internal fun SemanticsPropertyReceiver.poiWalkingDescription(context: Context, poiDetailUi: PoiDetailUi) {
    // first and second fill the string's two format arguments in that order. toInt drops any
    // fraction, so 4.9 becomes 4.
    contentDescription = context.getString(
        R.string.poi_walking_time_and_distance,
        poiDetailUi.poiWalkingData.first.toInt(),
        poiDetailUi.poiWalkingData.second.toInt()
    )
}

fun Modifier.fadingEdgeHorizontalLines(lazyState: LazyListState): Modifier = this.fadingEdge(
    brush = Brush.horizontalGradient(
        0f to Color.Transparent,
        (if (lazyState.isFirstItemVisible()) 0.03f else 0.15f) to Color.Red,
        (if (lazyState.isLastItemVisible()) 0.98f else 0.85f) to Color.Red,
        1f to Color.Transparent
    )
)

@Composable
fun ChipItem(isExpanded: Boolean, onClick: () -> Unit) {
    // The label is the action the click will perform: collapse when expanded, expand when
    // collapsed.
    val chipText = stringResource(
        id = if (isExpanded) {
            R.string.train_line_collapse_list
        } else {
            R.string.train_line_expand_list
        }
    )

    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .animateContentSize()
    ) {
        val (text, icon) = createRefs()
        Text(
            text = chipText,
            modifier = Modifier
                .clickable(onClick = onClick)
                .constrainAs(text) {},
            color = seeAllTrainLineTextColor,
            textDecoration = TextDecoration.Underline,
            style = MaterialTheme.typography.titleSmall
        )
        Image(
            painter = painterResource(id = R.drawable.icon_arrow_down),
            contentDescription = "",
            modifier = Modifier
                .rotate(if (isExpanded) 180f else 0f)
                .clickable(onClick = onClick)
                .constrainAs(icon) {
                    // Only a horizontal link is set, so the arrow sits right after the text. Both
                    // the text and the arrow respond to clicks.
                    start.linkTo(text.end)
                }
        )
    }
}

@Composable
fun TrainLinesSection(
    trainLineList: List<TransportUi>,
    poiType: String,
    maxItemCountInFakeList: Int = 5
) {
    val screenHeight = LocalConfiguration.current.screenHeightDp.dp
    // List of max trainline items
    val fakeTrainLineList = remember {
        // remember has no key, so this list is taken from trainLineList on first composition only.
        // A new trainLineList shows up here only after the chip is clicked.
        mutableStateOf(trainLineList.take(maxItemCountInFakeList))
    }
    // Whether the whole train line list is shown
    val expandTrainLineList = remember {
        // The section starts collapsed, matching the capped list above.
        mutableStateOf(false)
    }
    val trainLineAccessTitle = stringResource(id = R.string.train_line_title_access)

    // The section is capped at the screen height so that even a fully expanded list cannot exceed
    // it.
    SectionItemTemplate(modifier = Modifier.heightIn(max = screenHeight),
        sectionIcon = {
            Image(
                painter = painterResource(id = R.drawable.icon_train),
                contentDescription = null
            )
        },
        sectionTitle = {
            Text(
                text = stringResource(id = R.string.train_line_title),
                modifier = Modifier.semantics {
                    // Screen readers announce this accessible title instead of the visible title
                    // text.
                    contentDescription = trainLineAccessTitle
                },
                color = blackCarbon,
                style = typography.bodyLarge
            )
        }, sectionContent = {
            Column {
                val poiDescriptionAccess = stringResource(
                    id = R.string.poi_category_section_description_access, poiType.lowercase()
                )

                Row(
                    modifier = Modifier.fillMaxWidth().semantics {
                        contentDescription = poiDescriptionAccess
                    }.adaptativeLayout(
                        cutOutLimitReached = {
                            Column {
                                fakeTrainLineList.value.forEach { train ->
                                    TrainLineItem(transportUi = train)
                                }
                                // The chip exists only when the full list is longer than the cap.
                                // Otherwise a dp_24 spacer keeps the section's bottom spacing.
                                AnimatedContent(
                                    targetState = trainLineList.size > maxItemCountInFakeList
                                ) {
                                    if (it) {
                                        ChipItem(
                                            isExpanded = expandTrainLineList.value,
                                            onClick = {
                                                if (expandTrainLineList.value) {
                                                    // Collapsing restores the first
                                                    // maxItemCountInFakeList items, and expanding shows
                                                    // every line. With 8 lines and a cap of 5, the list
                                                    // toggles between 5 and 8 items. The flag is flipped
                                                    // after the list is set, so the list and the chip
                                                    // label stay in step.
                                                    fakeTrainLineList.value = trainLineList.take(maxItemCountInFakeList)
                                                } else {
                                                    fakeTrainLineList.value = trainLineList
                                                }
                                                expandTrainLineList.value = !expandTrainLineList.value
                                            }
                                        )
                                    } else {
                                        Spacer(
                                            modifier = Modifier
                                                .height(dimensionResource(id = R.dimen.dp_24))
                                                .fillMaxWidth()
                                        )
                                    }
                                }
                            }
                        }, cutOutLimitNotReached = {
                            repeat(fakeTrainLineList.value.size) { index ->
                                TrainLineItem(transportUi = fakeTrainLineList.value[index])
                            }

                            AnimatedContent(
                                targetState = trainLineList.size > maxItemCountInFakeList
                            ) {
                                if (it) {
                                    ChipItem(
                                        isExpanded = expandTrainLineList.value,
                                        onClick = {
                                            if (expandTrainLineList.value) {
                                                // This is the same toggle as in the other branches:
                                                // collapse to the cap, or expand to the full list.
                                                fakeTrainLineList.value = trainLineList.take(maxItemCountInFakeList)
                                            } else {
                                                fakeTrainLineList.value = trainLineList
                                            }
                                            expandTrainLineList.value = !expandTrainLineList.value
                                        }
                                    )
                                } else {
                                    Spacer(
                                        modifier = Modifier
                                            .height(dimensionResource(id = R.dimen.dp_24))
                                            .fillMaxWidth()
                                    )
                                }
                            }
                        })
                ) {
                    // This renders the same items and chip as both adaptativeLayout branches. Any
                    // change here needs the same change in those branches.
                    fakeTrainLineList.value.forEach { train ->
                        TrainLineItem(transportUi = train)
                    }
                    AnimatedContent(
                        targetState = trainLineList.size > maxItemCountInFakeList
                    ) {
                        if (it) {
                            ChipItem(
                                isExpanded = expandTrainLineList.value,
                                onClick = {
                                    if (expandTrainLineList.value) {
                                        // This is the same toggle as in the other branches:
                                        // collapse to the cap, or expand to the full list.
                                        fakeTrainLineList.value = trainLineList.take(maxItemCountInFakeList)
                                    } else {
                                        fakeTrainLineList.value = trainLineList
                                    }
                                    expandTrainLineList.value = !expandTrainLineList.value
                                }
                            )
                        } else {
                            Spacer(
                                modifier = Modifier
                                    .height(dimensionResource(id = R.dimen.dp_24))
                                    .fillMaxWidth()
                            )
                        }
                    }
                }
            }
        })
}
