/*
 * Draws a 56 dp station header with a back icon on the left, the station name beside it and a
 * wallet toggle icon on the right. Every icon uses the same clickable Image, which shows a ripple,
 * is exposed as a button and runs its callback in a coroutine 100 ms after the tap. The
 * interaction source and the coroutine scope are both remembered per Icon, so they last across
 * recompositions.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.topBar

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.tools.compose.defaultRipple
import com.quavinia.digitalfactory.appliGares.designsystem.theme.blackCarbon
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun TopBar(stationName: String, onToggleClicked: () -> Unit, onBackPressed: () -> Unit) {

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .padding(start = 16.dp, top = 10.dp)
    ) {

        // Both icons share the Box's 16 dp start inset, and each icon also adds its own 16 dp end
        // padding.
        Icon(
            modifier = Modifier.align(Alignment.CenterStart),
            icon = R.drawable.toolbar_icon_back,
            onItemClicked = onBackPressed,
            contentDescription = stringResource(id = R.string.access_piv_back)
        )

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterStart)
                .padding(start = 36.dp, end = 100.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stationName,
                color = blackCarbon,
                overflow = TextOverflow.Ellipsis,
                minLines = 1,
                style = MaterialTheme.typography.bodyMedium
            )
        }

        Icon(
            modifier = Modifier.align(Alignment.CenterEnd),
            icon = R.drawable.toggle_wallet,
            onItemClicked = onToggleClicked,
            contentDescription = stringResource(id = R.string.access_wallet_toggle)
        )
    }
}

@Composable
fun Icon(modifier: Modifier, @DrawableRes icon: Int, onItemClicked: () -> Unit, contentDescription: String) {
    // This scope is cancelled when the Icon leaves the composition, so a tap whose 100 ms delay
    // has not yet elapsed never reaches onItemClicked.
    val coroutineScope = rememberCoroutineScope()
    // Remembering the source keeps the same ripple and press state across recompositions.
    val source = remember {
        MutableInteractionSource()
    }
    Image(
        painter = painterResource(id = icon),
        contentDescription = contentDescription,
        modifier = modifier
            .padding(end = 16.dp)
            .clickable(interactionSource = source, indication = defaultRipple(true)) {
                // The click action runs after a short delay
                coroutineScope.launch {
                    // Each tap launches its own coroutine, so two taps 50 ms apart still call
                    // onItemClicked twice, at about 100 and 150 ms.
                    delay(100)
                    onItemClicked()
                }
            }
            .wrapContentSize()
            .semantics {
                // This lets accessibility services announce the image as a button and read its
                // contentDescription.
                role = Role.Button
            }
    )
}
