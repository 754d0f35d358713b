/*
 * Draws the sticky header of a departure detail view from one PivUi: a coloured band with time,
 * status, station names and train details, then the hall and track block, an optional navigation
 * button and an optional traffic banner. Data only flows from piv into child composables. The one
 * path back out is onStartNavigation, called with the track position, train type and first
 * departure station name. The caller's color fills the band and is also handed to HallTrack, so
 * both share one tint.
 */
package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.designsystem.theme.maGareShapes
import com.quavinia.digitalfactory.appliGares.designsystem.theme.secondary
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingLg
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingMd
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingSm
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingXs
import com.quavinia.digitalfactory.appliGares.designsystem.theme.titleLargeBold
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.PivUi
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.TrackPositionUi
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.baseComponent.AnimatedStationNames
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.baseComponent.HallTrack
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.baseComponent.StatusContentItem
import com.quavinia.digitalfactory.appliGares.presentation.pivCompose.baseComponent.TrainInfoContent

/**
 * The modifier is applied only to the outer column. Children start from a fresh Modifier, so
 * caller padding or size never reaches them directly.
 */
@Composable
fun PivInfoSticky(modifier: Modifier, piv: PivUi, color: Color, onStartNavigation: (TrackPositionUi, String, String) -> Unit) {

    Column(
        modifier = modifier.fillMaxWidth() , verticalArrangement = Arrangement.Top , horizontalAlignment = Alignment.Start
    ){
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(color)
                .padding(horizontal = spacingLg , vertical = spacingSm) ,
            verticalAlignment = Alignment.CenterVertically ,
            horizontalArrangement = Arrangement.spacedBy (spacingSm)
        ) {
            // This column has no weight, so it takes only the width of the time and status pill.
            // The weighted column beside it takes what is left, which keeps long station names
            // from squeezing the time.
            Column(
                modifier = Modifier  , verticalArrangement = Arrangement.spacedBy(4.dp) , horizontalAlignment = Alignment.Start
            ) {
                // colorTime goes through the Color constructor, so it must already be a packed
                // colour value and not a resource id.
                Text(
                    text = piv.time ,
                    modifier = Modifier ,
                    color = Color(piv.colorTime) ,
                    style = titleLargeBold
                )
                // statusCompose.first is treated as a colour resource id and resolved with
                // colorResource. It is drawn behind the status with the extraLarge shape.
                StatusContentItem(
                    Modifier.background(colorResource(id = piv.statusCompose.first) , maGareShapes.extraLarge) , piv
                )
            }
            Column(
                modifier = Modifier.weight(1f) , verticalArrangement = Arrangement.spacedBy (spacingSm) , horizontalAlignment = Alignment.Start
            ) {
                AnimatedStationNames(Modifier, piv.destinationsName.listDepart, MaterialTheme.typography.bodyMedium)
                TrainInfoContent( modifier = Modifier , piv = piv)
            }
        }
        HallTrack(
            modifier = Modifier , piv , color
        )
        // Navigation is only offered when the track has a known position
        if (piv.hallPlatform.trackPosition.latitude != 0.0 && piv.hallPlatform.trackPosition.longitude != 0.0) {
            // first() throws if listDepart is empty, so whenever both coordinates are non-zero the
            // list must hold at least one station. The name is read during composition, not at
            // click time.
            val stationName = piv.destinationsName.listDepart.first().stationName
            // Height is fixed before the top padding, so that padding is taken from inside the
            // 39dp rather than added to it. Zero contentPadding leaves spacing to the inner Row.
            Button(
                onClick = {
                    onStartNavigation(
                        piv.hallPlatform.trackPosition , piv.trainType , stationName
                    )
                } , modifier = Modifier
                    .height(height = 39.dp)
                    .padding(top = spacingXs) , shape = maGareShapes.medium , contentPadding = PaddingValues(0.dp) , colors = ButtonDefaults.buttonColors(containerColor = secondary)
            ) {
                // The spoken description is set on the Row, covering icon and label together.
                Row(
                    modifier = Modifier
                        .padding(horizontal = spacingMd , vertical = spacingXs)
                        .semantics { set(SemanticsProperties.ContentDescription, listOf("Bouton de navigation vers gare")) } , verticalAlignment = Alignment.CenterVertically , horizontalArrangement = Arrangement.spacedBy(spacingSm)
                ) {
                    // A null contentDescription keeps the icon from being announced apart from the
                    // Row's description.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_goto) , contentDescription = null
                    )
                    // Turning off includeFontPadding drops Android's extra font padding, so the
                    // label sits centred in the short button.
                    Text(
                        stringResource(id = R.string.navigate_to_station) , style = TextStyle(
                            platformStyle = PlatformTextStyle(
                                includeFontPadding = false
                            )
                        )
                    )
                }
            }
        }
        // The banner appears only for non-empty text. Its background is a colour resource id
        // resolved by colorResource, while textColor is a packed value passed to Color, so the two
        // fields use different encodings.
        if (piv.trafficPivStatus.text.isNotEmpty()) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(piv.trafficPivStatus.backgroundColor))
                    .padding(horizontal = spacingLg , vertical = 6.dp) , verticalArrangement = Arrangement.spacedBy(spacingSm) , horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = piv.trafficPivStatus.text ,
                    color = Color(piv.trafficPivStatus.textColor) ,
                    style = MaterialTheme.typography.titleSmall
                )
            }
        }
    }
}
