/*
 * Renders a centered "now" row for a time picker list, with 12 dp spacers above and below, that
 * resets the choice to the current time. Tapping the row or its icon builds a SelectedDate from
 * currentTime's hour and minute, with false and empty ISO and display text. It passes that to
 * onTimeSelected and then calls onHide. currentTime is a caller-owned Calendar read only at click
 * time, so the emitted time is whatever that Calendar holds then, not a fresh clock reading.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.basescreen.timepicker

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.tools.compose.defaultRipple
import com.quavinia.digitalfactory.appliGares.designsystem.theme.mediumLabel

import java.util.Calendar

class NowButtonContent(
    private val onTimeSelected: (SelectedDate) -> Unit,
    private val currentTime: Calendar,
    private val onHide: () -> Unit,
    private val nowBtnAccess: String,
) : @Composable (androidx.compose.foundation.lazy.LazyItemScope) -> Unit {

    @Composable
    override fun invoke(itemScope: androidx.compose.foundation.lazy.LazyItemScope) {
        Spacer(Modifier.height(12.dp))
        // The whole row is clickable and carries nowBtnAccess as its accessibility description;
        // mergeDescendants is false, so the children keep their own semantics nodes.
        Row(
            horizontalArrangement = Arrangement.spacedBy(5.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
            modifier =
            Modifier
                .clickable(
                    onClick = remember(onTimeSelected, currentTime, onHide) {
                        {
                            onTimeSelected(SelectedDate(currentTime.get(Calendar.HOUR_OF_DAY), currentTime.get(Calendar.MINUTE), false, "", ""))
                            onHide()
                        }
                    })
                .semantics(mergeDescendants = false) {
                    this.contentDescription = nowBtnAccess
                }
        ) {
            // The icon has its own click handler with the same effect as the row's, plus its own
            // interaction source and an unbounded 22 dp ripple, so a tap on the icon shows a round
            // ripple around it rather than across the row.
            Image(
                painter = painterResource(R.drawable.restart_alt),
                contentDescription = "",
                modifier =
                Modifier
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = defaultRipple(bounded = false, radius = 22.dp),
                        onClick = remember(onTimeSelected, currentTime, onHide) {
                            {
                                onTimeSelected(SelectedDate(currentTime.get(Calendar.HOUR_OF_DAY), currentTime.get(Calendar.MINUTE), false, "", ""))
                                onHide()
                            }
                        }
                    )
                    .padding(3.dp)
                    .semantics(mergeDescendants = false) {
                    }
                    .align(Alignment.CenterVertically)
            )
            // The label is tinted with the same color resource as the apply button's container.
            Text(
                text = stringResource(R.string.now_text),
                color = colorResource(id = R.color.permission_btn_color),
                style = mediumLabel,
                textAlign = TextAlign.Center,
            )
        }

        Spacer(Modifier.height(12.dp))
    }
}
