/*
 * Draws a read-only itinerary header with a back arrow, two pill-shaped text fields and three
 * icons in the right margin. The fields show the destination stacked directly above the user's own
 * position. A ConstraintLayout with two guidelines splits the width into a left column for the
 * arrow, a centre band for the fields and a right column for the icons. Every element is placed
 * relative to the origin field, which is the only one constrained to the parent vertically. The
 * back arrow is the only interactive element and calls onBackPressed; both fields replace their
 * semantics with composed descriptions for screen readers.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.poi.navigation.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.designsystem.theme.grey200
import com.quavinia.digitalfactory.appliGares.designsystem.theme.typography

@Composable
fun ItineraryEndPoints(destinationText: String, onBackPressed: () -> Unit) {
    // Spoken text is the position label plus a space plus the shared search hint;
    // destinationAccess is built the same way, so an empty destinationText gives a description
    // that starts with that space.
    val myPositionText = stringResource(id = R.string.my_position_preview_access_txt) + " " +
            stringResource(R.string.preview_search_access)
    val destinationAccess = destinationText +
            " " +
            stringResource(R.string.preview_search_access)
    // Resolved here because stringResource is composable and cannot be called inside the
    // non-composable semantics lambda below.
    val arrowBackAccess = stringResource(id = R.string.preview_search_arrow_back_access)

        // Horizontal example: on a 400dp-wide screen, startGuideline sits 60dp from the start and
        // endGuideline 40dp from the end, so the fields span 300dp.
        ConstraintLayout(
            modifier =
            Modifier
                .fillMaxWidth()
                .background(Color.White)
                .padding(top = 8.dp, bottom = 8.dp)
        ) {
            // Creates one reference per child; a child can be linked only to references made here
            // or to parent.
            val (arrowBack, origin, destination, startIcon, destinationIcon, lineIcon) = createRefs()
            val startGuideline = createGuidelineFromStart(0.15f)
            val endGuideline = createGuidelineFromEnd(0.1f)

            // The arrow is centred vertically on the origin field and horizontally between the
            // parent start and startGuideline. Its spoken label comes from the semantics modifier,
            // not from the Image contentDescription argument.
            Image(
                modifier =
                Modifier
                    .constrainAs(arrowBack) {
                        bottom.linkTo(origin.bottom)
                        top.linkTo(origin.top)
                        start.linkTo(parent.start)
                        end.linkTo(startGuideline)
                    }.semantics {
                        contentDescription = arrowBackAccess
                    }
                    .clickable { onBackPressed() },
                painter = painterResource(id = R.drawable.btn_back),
                contentDescription = "",
                colorFilter = ColorFilter.tint(Color.Black)
            )

            // The origin field is centred between parent top and bottom, so it anchors the
            // vertical layout for the arrow, the destination field and the icons. readOnly
            // together with an empty onValueChange keeps the shown text fixed.
            OutlinedTextField(
                modifier =
                Modifier
                    .defaultMinSize(minHeight = 20.dp)
                    .constrainAs(origin) {
                        start.linkTo(startGuideline)
                        end.linkTo(endGuideline)
                        bottom.linkTo(parent.bottom)
                        top.linkTo(parent.top)
                        // fillToConstraints makes the width equal the space between the two
                        // guidelines rather than the field's intrinsic width.
                        width = Dimension.fillToConstraints
                    }
                    .focusable()
                    .clearAndSetSemantics {
                        contentDescription = myPositionText
                        customActions =
                            listOf(
                                CustomAccessibilityAction(
                                    label = "suppr arrets",
                                    action = {
                                        false
                                    }
                                )
                            )
                    },
                value = stringResource(R.string.your_position_preview_txt),
                onValueChange = {},
                readOnly = true,
                textStyle = typography.titleMedium,
                singleLine = true,
                shape = RoundedCornerShape(100.dp),
                colors =
                TextFieldDefaults.outlinedTextFieldColors(
                    focusedBorderColor = grey200,
                    unfocusedBorderColor = grey200
                )
            )

            // The destination field has no top constraint; it is pinned only by its bottom to the
            // origin's top, which stacks it directly above the origin field.
            OutlinedTextField(
                modifier =
                Modifier
                    .defaultMinSize(minHeight = 20.dp)
                    .constrainAs(destination) {
                        start.linkTo(startGuideline)
                        end.linkTo(endGuideline)
                        bottom.linkTo(origin.top)
                        width = Dimension.fillToConstraints
                    }.focusable()
                    .clearAndSetSemantics {
                        // Announces the caller's destination followed by the search hint, rather
                        // than the raw field value.
                        contentDescription = destinationAccess
                        customActions =
                            listOf(
                                CustomAccessibilityAction(
                                    label = "suppr arrets",
                                    action = {
                                        false
                                    }
                                )
                            )
                    },
                value = destinationText,
                onValueChange = {},
                readOnly = true,
                textStyle = typography.titleMedium,
                singleLine = true,
                shape = RoundedCornerShape(100.dp),
                colors =
                TextFieldDefaults.outlinedTextFieldColors(
                    focusedBorderColor = grey200,
                    unfocusedBorderColor = grey200
                )
            )

            // All three icons start at endGuideline, so they share the right column; this one is
            // vertically centred on the origin field.
            Image(
                modifier =
                Modifier.constrainAs(startIcon) {
                    top.linkTo(origin.top)
                    bottom.linkTo(origin.bottom)
                    start.linkTo(endGuideline)
                },
                painter = painterResource(id = R.drawable.start_destination_preview),
                contentDescription = ""
            )

            // Centred vertically on the destination field so the marker lines up with the
            // destination text.
            Image(
                modifier =
                Modifier.constrainAs(destinationIcon) {
                    top.linkTo(destination.top)
                    bottom.linkTo(destination.bottom)
                    start.linkTo(endGuideline)
                },
                painter = painterResource(R.drawable.destination_icon_preview),
                contentDescription = ""
            )

            // Its vertical links refer to both fields, tying this icon's position to the space
            // between the origin and destination markers.
            Image(
                modifier =
                Modifier.constrainAs(lineIcon) {
                    top.linkTo(origin.bottom)
                    bottom.linkTo(destination.top)
                    start.linkTo(endGuideline)
                },
                painter = painterResource(R.drawable.line_icon_preview),
                contentDescription = ""
            )
        }
}

/**
 * Design-time preview with a sample destination and a no-op back handler.
 */
@Preview
@Composable
fun PreviewNavigationPrev() {
    ItineraryEndPoints("Destination") {}
}
