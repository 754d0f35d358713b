/*
 * Renders one horizontal row of train route details for a PivUi item: a type label, the train
 * number, a type icon, a coloured line badge, a mission code after a thin divider, and a length
 * suffix. Each block checks PivUi fields before it draws, so some blocks may be skipped. The
 * blocks run in a fixed order inside a single Row, and that order is the order they appear on
 * screen. The RER/Transilien test is computed once and is used for both the type label and the
 * fixed spacer. The row stops early through return@Row when the length suffix is not wanted.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.baseComponent

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine2
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine4
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine8
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.PivUi

import java.util.Locale

/**
 * Displays the common train route information.
 *
 * @param modifier modifier for the root view.
 * @param piv the train information.
 * @param disableTenMarginDivider if true, the train length is displayed (when defined).
 */
@Composable
fun TrainInfoContent(
    modifier: Modifier = Modifier,
    piv: PivUi,
    disableTenMarginDivider: Boolean = false,
) {
    // Children are centred vertically, so the 17.dp icon, the padded badge and the 10.dp divider
    // share one centre line even though their heights differ.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Train types containing rer or Transilien are not displayed.
        val isRerOrTransilien = piv.trainType.contains("rer", true) || piv.trainType.contains("Transilien", true)

        // Train type (when train type is not RER, or Transilien)
        val trainType =
            piv.trainType.takeIf { !isRerOrTransilien }?.trim().orEmpty()

        // This Text is always composed; for RER or Transilien types takeIf yields null and orEmpty
        // turns it into "", so the slot is empty. For example, "TER " is trimmed to "TER", while
        // "RER B" becomes "".
        Text(
            modifier = Modifier,
            text = trainType,
            style = MaterialTheme.typography.labelMedium,
            color = Color.White,
            maxLines = 1,
            softWrap = false,
            overflow = TextOverflow.Ellipsis,
        )

        // Train number (when missionCode and imgTrainLine are not displayed)
        if (piv.missionCode.isEmpty() && piv.imgTrainLine.toString().isEmpty()) {
            // Runs only when missionCode is empty and imgTrainLine's string form is empty. For a
            // non-bus type with trainNumber 1234 it shows "I  1234". The bus test lowercases with
            // the default locale before matching.
            Text(
                modifier = Modifier.padding(start = keyLine8, end = keyLine8),
                text = if (piv.trainType.lowercase(Locale.getDefault()).contains("bus")) piv.missionCode else "I  ${piv.trainNumber}",
                style = MaterialTheme.typography.labelMedium,
                color = Color.White,
                maxLines = 1,
                softWrap = false,
                overflow = TextOverflow.Ellipsis
            )
        }

        // Fixed spacer (off for rer or Transilien).
        if (!isRerOrTransilien) Spacer(modifier = Modifier.width(30.dp))

        // Train type icon.
        if (piv.trainTypeImg > 0) {
            // trainTypeImg is used as a drawable resource id, and any value of zero or below skips
            // the icon.
            Image(
                painter = painterResource(id = piv.trainTypeImg),
                contentDescription = "",
                modifier = Modifier.size(17.dp)
            )
        }

        // Train line (when imgTrainLine is a non-empty text)
        if (piv.imgTrainLine is String && piv.imgTrainLine.isNotEmpty()) {
            // The `is String` check smart-casts imgTrainLine so it can be passed as badge text; a
            // value of any other type skips the badge entirely.
            Spacer(modifier = Modifier.width(keyLine2))
            // Cellule
            Box(
                modifier = Modifier
                    .background(Color(piv.lineBackgroundColor), RoundedCornerShape(4.dp))
                    .wrapContentSize()
                    .padding(horizontal = keyLine4, vertical = keyLine2),
                contentAlignment = Alignment.TopStart
            )
            {
                // The badge text and background colours come from lineTextColor and
                // lineBackgroundColor through Color(...). The explicit Center alignment here
                // overrides the Box's TopStart default for this child.
                Text(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(top = keyLine2),
                    text = piv.imgTrainLine,
                    style = MaterialTheme.typography.labelMedium,
                    color = Color(piv.lineTextColor),
                    maxLines = 1,
                    softWrap = false,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }

        // Mission code (if defined)
        if (piv.missionCode.isNotEmpty()) {
            // This keyLine8 gap and the one after the bar frame the 1.dp by 10.dp white Spacer,
            // which acts as a vertical divider.
            Spacer(modifier = Modifier.width(keyLine8))

            // Ligne verticale
            Spacer(
                modifier = Modifier
                    .width(1.dp)
                    .height(10.dp)
                    .background(Color.White)
            )

            Spacer(modifier = Modifier.width(keyLine8))

            // This mission code can also appear when imgTrainLine is set, so the badge and the
            // code may both show.
            Text(
                piv.missionCode,
                style = MaterialTheme.typography.labelMedium,
                color = Color.White,
                maxLines = 1,
                softWrap = false,
                overflow = TextOverflow.Ellipsis
            )
        }

        // Train length (if defined and disableTenMarginDivider is true)
        if (piv.trainLength.isEmpty() || !disableTenMarginDivider) return@Row
        // Only reached when trainLength is non-empty and disableTenMarginDivider is true. For
        // example, a trainLength of "200m" renders " - 200m".
        Text(
            " - ${piv.trainLength}",
            style = MaterialTheme.typography.labelMedium,
            color = Color.White,
            maxLines = 1,
            softWrap = false,
            overflow = TextOverflow.Ellipsis
        )
    }
}
