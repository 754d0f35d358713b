package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import kotlinx.coroutines.launch

/**
 * The arrow (or link) icon at the end of a wallet card. A tap is forwarded after the short delay
 * of arrowIconDelayedClick, so the card's ripple shows before the next screen opens.
 */
@Composable
fun ArrowIcon(
    modifier: Modifier = Modifier,
    @DrawableRes drawableId: Int,
    colorFilter: ColorFilter? = null,
    onClicked: () -> Unit
) {
    val coroutineScope = rememberCoroutineScope()
    Image(
        painter = painterResource(id = drawableId),
        contentDescription = null,
        colorFilter = colorFilter,
        modifier = modifier.clickable {
            coroutineScope.launch { arrowIconDelayedClick(onClicked) }
        }
    )
}
