/*
 * Shows a list of short-term train information entries in a modal bottom sheet that opens fully
 * expanded. The list starts with a header row holding a close button and a title, followed by one
 * row per entry with dividers between rows. ShortInfoList builds the sheet and the list,
 * ShortInfoItem lays out each entry with ConstraintLayout, and getTrafficTypeString turns an
 * entry's category string into a label resource. The header close button hides the sheet and then
 * calls the tracking callback and onDismiss, while a swipe or an outside tap calls only onDismiss.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.shortinfo

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.tools.compose.CustomHeaderModal
import com.quavinia.digitalfactory.appliGares.designsystem.theme.mediumLabel
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacing2Xl
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingLg
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingSm
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.TrainShortTermsInfoUi
import kotlinx.coroutines.launch

/**
 * getTrafficTypeString compares category values against these exact, case-sensitive strings, and
 * any other category falls back to the generic information label.
 */
const val PERTURBATIONS = "Perturbations"
const val TRAVAUX = "Travaux"


@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShortInfoList(
    list: List<TrainShortTermsInfoUi>,
    onDismiss: () -> Unit,
    closeInfoConjTrackingPageTracking: () -> Unit
) {
    val density = LocalDensity.current
    val coroutineScope = rememberCoroutineScope()
    // The SheetState starts Expanded and has skipPartiallyExpanded set to true, so the sheet opens
    // at full height and never stops half open when dragged. The constructor needs the current
    // density, which is why it is read just above.
    val scaffoldState = rememberBottomSheetScaffoldState(
        bottomSheetState = SheetState(
            initialValue = SheetValue.Expanded,
            density = density,
            skipPartiallyExpanded = true
        )
    )

    // The empty dragHandle lambda replaces the default handle, so the sheet shows no grab bar and
    // its first visible row is the header.
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        sheetState = scaffoldState.bottomSheetState,
        dragHandle = {}
    ) {
        LazyColumn(
            modifier = Modifier
                .navigationBarsPadding()
                .fillMaxWidth(),
            contentPadding = PaddingValues(
                start = spacing2Xl,
                top = spacingSm,
                end = spacing2Xl,
                bottom = spacingLg
            )
        ) {
            // The header is placed as the first lazy item, so it scrolls away with the entries
            // instead of staying pinned at the top.
            item {
                CustomHeaderModal(
                    onDismiss = {
                        coroutineScope.launch {
                            // hide() is a suspend call, so it runs in the remembered scope. The
                            // two callbacks after it run right after the launch and do not wait
                            // for the hide animation to finish.
                            scaffoldState.bottomSheetState.hide()
                        }
                        closeInfoConjTrackingPageTracking()
                        onDismiss()
                    }, closeIcon = R.drawable.btn_cancel,
                    headerTitle = buildAnnotatedString {
                        withStyle(
                            SpanStyle(
                                fontSize = 24.sp,
                                fontWeight = FontWeight.Black,
                                fontFamily = FontFamily(Font(R.font.avenir_std_black))

                            )
                        ) {
                            append(stringResource(id = R.string.modal_info_conj_title))
                        }
                    },
                    titleColor = Color.Black
                )
            }
            // Rows are addressed by index so that the last one can be detected: a divider follows
            // every entry except the last, so 3 entries give 2 dividers. An empty list shows only
            // the header.
            items(list.size) { index ->
                ShortInfoItem(list[index])

                if (index < list.size - 1)
                    Divider(
                        modifier = Modifier.padding(
                            start = 10.dp,
                            top = 18.dp,
                            bottom = 18.dp,
                            end = 10.dp
                        ),
                        color = colorResource(id = R.color.divider_color)
                    )
            }
        }

    }
}


@Composable
internal fun ShortInfoItem(
    shortInfoModel: TrainShortTermsInfoUi
) {
    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
        // Each reference ties one child below to its constraints, and later constraints can point
        // at earlier children, such as the date sitting below the description.
        val (icon, title, description, date) = createRefs()
        Image(
            painter = painterResource(id = shortInfoModel.drawable),
            contentDescription = "",
            modifier = Modifier
                .size(24.dp)
                .constrainAs(icon) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
        )
        Text(
            text = stringResource(id = getTrafficTypeString(shortInfoModel.category)),
            modifier = Modifier
                .constrainAs(title) {
                    // With bias 0f the title hugs the start of the space to the right of the icon,
                    // after an 8dp margin. Linking its top and bottom to the icon centres it
                    // vertically on the 24dp image.
                    linkTo(start = icon.end, end = parent.end, startMargin = 8.dp, bias = 0f)
                    top.linkTo(icon.top)
                    bottom.linkTo(icon.bottom)
                    width = Dimension.wrapContent
                    height = Dimension.wrapContent
                },
            style = mediumLabel,
            color = colorResource(id = R.color.blackCarbon),
            textAlign = TextAlign.Start
        )
        Text(
            text = shortInfoModel.description, modifier = Modifier
                .padding(top = 17.dp)
                .constrainAs(description) {
                    // The description starts at the parent start rather than beside the icon.
                    // preferredWrapContent lets a long text wrap within the parent width instead
                    // of running past it.
                    linkTo(start = parent.start, end = parent.end, bias = 0f)
                    top.linkTo(icon.bottom)
                    width = Dimension.preferredWrapContent
                    height = Dimension.wrapContent
                },
            style = mediumLabel,
            color = colorResource(id = R.color.blackCarbon),
            textAlign = TextAlign.Start
        )
        Text(
            text = shortInfoModel.date, modifier = Modifier
                .padding(top = 8.dp)
                .constrainAs(date) {
                    linkTo(start = parent.start, end = parent.end, bias = 0f)
                    // The date follows the description's bottom edge, so it moves down as the
                    // description wraps onto more lines.
                    top.linkTo(description.bottom)
                    width = Dimension.wrapContent
                    height = Dimension.wrapContent
                },
            style = mediumLabel,
            color = colorResource(id = R.color.blackCarbon),
            textAlign = TextAlign.Start
        )
    }
}

/**
 * Maps a category string to a label string resource by exact match, e.g. "Travaux" gives
 * traffic_issue_work and "travaux" gives traffic_issue_information.
 */
private fun getTrafficTypeString(trafficType: String): Int {
    return when (trafficType) {
        PERTURBATIONS -> R.string.traffic_issue_disruption
        TRAVAUX -> R.string.traffic_issue_work
        else -> R.string.traffic_issue_information
    }
}


@OptIn(ExperimentalMaterial3Api::class)
@Composable
@Preview
fun PreviewShortInfoItem() {
    // Both sample entries use the category "category", which matches neither constant, so both
    // rows show the information label even though their icons differ.
    val list = listOf(
        TrainShortTermsInfoUi(
            "category",
            "description",
            R.drawable.ic_information,
            1,
            R.color.colorPrimary,
            "Date"
        ),
        TrainShortTermsInfoUi(
            "category",
            "description",
            R.drawable.ic_disturbance,
            2,
            R.color.colorPrimary,
            "Date"
        )
    )
    ShortInfoList(list = list, onDismiss = { }, {})
}
