package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details

import androidx.compose.foundation.focusable
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow

import com.quavinia.digitalfactory.appliGares.designsystem.theme.bodyMediumHeavy

/**
 * Text composable to display the title on the details train
 * The component is focusable and exposed as a heading to screen readers
 */
@Composable
internal fun TrainDetailsTitleText(
    trainDetailsTitle: AnnotatedString,
    focusRequester: FocusRequester
) {
    // focusRequester comes before focusable so focus requests reach this node.
    // semantics adds the heading role and keeps the Text's own semantics, including its text.
    val modifier = Modifier
        .focusRequester(focusRequester)
        .focusable()
        .semantics { heading() }

    // A long title is cut to a single line that ends with an ellipsis.
    Text(
        text = trainDetailsTitle,
        modifier = modifier,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = bodyMediumHeavy,
    )
}
