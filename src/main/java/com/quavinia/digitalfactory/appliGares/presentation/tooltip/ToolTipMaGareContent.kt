/*
 * Builds the body of a tooltip inside a caller-supplied ConstraintLayoutScope: a title beside a
 * close icon, then two buttons placed under a barrier below both. Each user action is passed on
 * through the constructor's lambdas, and the close icon and the discover button call
 * onDismissToolTip first. Content resets the scope and recreates its references on every
 * composition. It then compares the scope's helpers hash with the value taken before and calls
 * onHelpersChanged only when they differ.
 */
package com.quavinia.digitalfactory.appliGares.presentation.tooltip

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.designsystem.theme.accessibilityRecommandedMinSize
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingSm
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingXl

/**
 * Keeps no state beyond its constructor values; the scope belongs to the caller, and Content
 * changes it through reset, createRefs and the barrier.
 */
class ToolTipMaGareContent(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val accessTooltip: String,
    private val onDismissToolTip: () -> Unit,
    private val onClickBtnDismissToolTip: () -> Unit,
    private val onTooltipDoNotShowAgain: () -> Unit,
    private val onGotoMaGarePlusLink: () -> Unit,
) {
    @Composable
    fun Content() {
        // Snapshot the helpers hash before rebuilding the constraints so a change can be reported
        val helpersHashCode = scope.helpersHashCode
        // Clearing the scope first means the references and barrier created below replace those of
        // the previous composition instead of adding to them.
        scope.reset()
        with(scope) {
            val (txtTitle, imgClose, doNotShowAgain, discoverMaGare) = createRefs()

            Text(
                modifier = Modifier
                    .constrainAs(txtTitle) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(imgClose.start)
                        // The title spans from the parent start to the close icon's start, so a
                        // long title wraps rather than running under the icon.
                        width = Dimension.fillToConstraints
                    }
                    .clearAndSetSemantics {
                        // This replaces the title's own semantics, so screen readers announce
                        // accessTooltip instead of the visible text.
                        this.contentDescription = accessTooltip
                    }
                ,
                text = stringResource(id = R.string.title_magare_tooltip),
                color = Color.White,
                style = MaterialTheme.typography.labelMedium.copy(fontSize = 14.sp)
            )

            Image(
                modifier = Modifier
                    .constrainAs(imgClose) {
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    }
                    .defaultMinSize(
                        minWidth = accessibilityRecommandedMinSize,
                    )
                    .clickable {
                        // Both callbacks run on each tap, always in this order.
                        onDismissToolTip()
                        onClickBtnDismissToolTip()
                    }
                ,
                painter = painterResource(id = R.drawable.close),
                contentDescription = stringResource(id = R.string.access_station_tooltip_close),
                colorFilter = ColorFilter.tint(color = Color.White),
            )

            // The barrier lies spacingSm below whichever of the title and the icon is lower. For
            // example, with a 40dp title and a 24dp icon, it sits at 40dp plus spacingSm, so the
            // buttons clear a wrapped title.
            val refDoNotShowAgainBarrierBottom = createBottomBarrier(
                txtTitle,
                imgClose,
                margin = spacingSm
            )


            // Unlike the other two actions, this button does not call onDismissToolTip. With a
            // transparent container and no content padding, it shows only its label.
            Button(
                onClick = { onTooltipDoNotShowAgain() },
                modifier = Modifier.constrainAs(doNotShowAgain) {
                    top.linkTo(refDoNotShowAgainBarrierBottom)
                    start.linkTo(parent.start)
                },
                colors =  ButtonDefaults.buttonColors(
                    containerColor = Color.Transparent,
                ),
                contentPadding = PaddingValues()) {
                Text(stringResource(id = R.string.not_display_tooltip_again))
            }

            // The string is read here because stringResource is composable and cannot be called
            // inside the semantics block below.
            val accessDiscoverMaGare = stringResource(id = R.string.access_discover_magare_tooltip)

            Button(
                onClick = {
                    onDismissToolTip()
                    onGotoMaGarePlusLink()
                },
                modifier = Modifier
                    .constrainAs(discoverMaGare) {
                        top.linkTo(refDoNotShowAgainBarrierBottom)
                        // This button sits to the right of the "do not show again" button, and its
                        // end is linked to the parent's end, so both buttons share the row under
                        // the barrier.
                        start.linkTo(doNotShowAgain.end)
                        end.linkTo(parent.end)
                    }
                    .semantics {
                        contentDescription = accessDiscoverMaGare
                    }
                    .padding(end = spacingXl)
                ,
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.White,
                )
            ) {
                Text(stringResource(id = R.string.magare_plus_tooltip))
            }


            // The check runs after every reference and the barrier have been created, so the hash
            // covers all of this composition's helpers.
            if (scope.helpersHashCode != helpersHashCode) {
                onHelpersChanged()
            }
        }
    }
}
