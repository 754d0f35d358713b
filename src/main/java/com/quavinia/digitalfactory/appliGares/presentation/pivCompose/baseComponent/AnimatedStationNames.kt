/*
 * Shows a station name and, when there are at least two stations, switches back and forth between
 * the first and second names with a vertical slide. A timed coroutine flips a boolean state.
 * AnimatedContent keys on that boolean and draws one RowStation for each value. RowStation lays
 * out an optional 18 dp icon, a keyLine6 spacer and a white, ellipsized name that fills the
 * remaining width. The list must not be empty, because the false state reads `first()`, which
 * throws on an empty list.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.baseComponent

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.with
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine6
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.DepartureStationPivUi

import kotlinx.coroutines.delay

@OptIn(androidx.compose.animation.ExperimentalAnimationApi::class)
@Composable
fun AnimatedStationNames(
    modifier: Modifier = Modifier,
    listDepart: List<DepartureStationPivUi>,
    style: TextStyle = MaterialTheme.typography.bodyLarge,
    maxLines : Int = 1
) {

    // False shows `listDepart[0]` and true shows `listDepart[1]`; this is the only value
    // AnimatedContent reacts to.
    var shouldAnim by remember {
        mutableStateOf(false )
    }
    // Restarts whenever a second station appears or disappears, and cycles every 10 s: 5 s on the
    // first station, then 5 s on the second. With fewer than two stations it never runs, and shouldAnim stays false.
    LaunchedEffect(listDepart.size > 1){
        // Resetting at launch makes every restart begin on the first station, even if the previous
        // run was cancelled while showing the second.
        shouldAnim = false
        while (listDepart.size > 1) {
            delay(5000)
            shouldAnim = true
            delay(5000)
            shouldAnim = false
        }
    }

    Column(

        modifier = modifier ,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start

    ) {
        // The outgoing row leaves in 500 ms while the incoming row takes 1000 ms, so the old name
        // is gone halfway through the new one's arrival.
        AnimatedContent(targetState = shouldAnim,
            transitionSpec = {
                // Both directions slide the new row in from the top and push the current row down.
                if (targetState > initialState) {
                    slideInVertically(animationSpec = tween(1000)) { height -> -height } with
                            slideOutVertically(animationSpec = tween(500)) { height -> height}
                } else {
                    slideInVertically(animationSpec = tween(1000)) { height -> -height } with
                            slideOutVertically(animationSpec = tween(500)) { height -> height }
                }
            }, label = "") {
                if (!it) {
                    RowStation(listDepart.first(), style, maxLines)
                } else {
                    // While the true state is still on screen, the list may drop to one station.
                    // In that case this branch draws nothing rather than indexing past the end.
                    if (listDepart.size > 1) {
                        RowStation(listDepart[1], style , maxLines )
                    }
                }
        }
    }
}

@Composable
private fun RowStation(
    ui: DepartureStationPivUi,
    style: TextStyle,
    maxLines : Int
) {
    Row(modifier = Modifier
        .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically ,
        horizontalArrangement = Arrangement.Start
    ) {
        // Reading into a local lets the null check narrow it to a non-null resource id for
        // painterResource.
        val iconState = ui.iconState
        if (iconState != null) {
            Image(painter = painterResource(id = iconState), contentDescription = "",
                modifier = Modifier.size(18.dp))
            Spacer(modifier = Modifier.width(keyLine6))
        }
        Text(
            ui.stationName ,
            modifier = Modifier
                .weight(1f),
            color = Color.White,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines,
            style = style
        )
    }
}
