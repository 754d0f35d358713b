/*
 * Draws a bottom-anchored onboarding panel inside a ConstraintLayout: three numbered instruction
 * rows stacked above a full-width start button. The layout is built upward from the button. Each
 * row's bottom sits 24.dp above the top of the element below it, and its start edge aligns with
 * that element, so every row shares the button's left edge. Clicking the button calls the
 * navigation callback and then the start callback, in that order.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.vps.onboarding

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.designsystem.theme.background_bottom
import com.quavinia.digitalfactory.appliGares.designsystem.theme.typography

@Composable
internal fun ConstraintLayoutScope.VpsOnboardingStepsAndStartButton(
  onHelpersChanged: () -> Unit,
  onModalVPSNavBtnClicked: () -> Unit,
  onStartVps: () -> Unit
) {
   // Clears the scope's earlier reference and helper state so the createRefs call below starts
   // fresh on each recomposition.
   reset()
   // The destructuring order matters, because each row is constrained to the reference that
   // follows it.
   val (firstStep, secondStep, thirdStep, startButton) = createRefs()
   Row(
    modifier = Modifier.constrainAs(firstStep) {
      // The first row hangs 24.dp above the second row. Only its bottom and start are constrained,
      // so its width wraps its content.
      bottom.linkTo(anchor = secondStep.top, margin = 24.dp)
      start.linkTo(anchor = secondStep.start)
    },
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top
   ) {
    Text(
      text = "1",
      modifier = Modifier.drawBehind {
        // drawBehind does not change the measured size, so the circle can extend past the Text's
        // bounds. For example, a 12×20 px digit box gives a radius of 20 and a 40 px disc centred
        // on the digit.
        drawCircle(color = Color.White, radius = size.maxDimension)
      },
      color = background_bottom,
      textAlign = TextAlign.Center,
      style = typography.titleMedium
    )
    Text(
      text = stringResource(id = R.string.vps_onboard_sentence_1),
      modifier = Modifier.padding(start = 24.dp),
      color = Color.White,
      textAlign = TextAlign.Start,
      style = typography.titleMedium
    )
   }
   Row(
    modifier = Modifier.constrainAs(secondStep) {
      bottom.linkTo(anchor = thirdStep.top, margin = 24.dp)
      start.linkTo(anchor = thirdStep.start)
    },
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top
   ) {
    Text(
      text = "2",
      modifier = Modifier.drawBehind {
        drawCircle(color = Color.White, radius = size.maxDimension)
      },
      color = background_bottom,
      textAlign = TextAlign.Center,
      style = typography.titleMedium
    )
    Text(
      text = stringResource(id = R.string.vps_txt_onboard_sentence_2),
      modifier = Modifier.padding(start = 24.dp),
      color = Color.White,
      textAlign = TextAlign.Start,
      style = typography.titleMedium
    )
   }
   Row(
    modifier = Modifier.constrainAs(thirdStep) {
      // Only this row links directly to the button; the rows above reach it through this chain.
      bottom.linkTo(anchor = startButton.top, margin = 24.dp)
      start.linkTo(anchor = startButton.start)
    },
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top
   ) {
    Text(
      text = "3",
      modifier = Modifier.drawBehind {
        drawCircle(color = Color.White, radius = size.maxDimension)
      },
      color = background_bottom,
      textAlign = TextAlign.Center,
      style = typography.titleMedium
    )
    Text(
      text = stringResource(id = R.string.vps_onboard_sentence_3),
      modifier = Modifier.padding(start = 24.dp),
      color = Color.White,
      textAlign = TextAlign.Start,
      style = typography.titleMedium
    )
   }
   // The navigation callback runs before onStartVps within a single click.
   Button(onClick = { onModalVPSNavBtnClicked()
   onStartVps() }, modifier = Modifier
  .constrainAs(startButton) {
      // Only the button is tied to the parent, so the whole stack moves with it. The padding that
      // follows keeps the button's visible body 20.dp above the parent's bottom edge.
      bottom.linkTo(anchor = parent.bottom)
      start.linkTo(anchor = parent.start, margin = 24.dp)
      end.linkTo(anchor = parent.end, margin = 24.dp)
      // fillToConstraints stretches the button across the space between the two 24.dp margins.
      width = Dimension.fillToConstraints
    }
  .padding(bottom = 20.dp), colors = ButtonDefaults.buttonColors(containerColor = Color.White), content = {
    Text(
      text = stringResource(id = R.string.vps_onboard_start),
      color = background_bottom,
      style = typography.titleMedium
    )
  })
}
