/*
 * Draws the Notifications entry of the settings list as a card that calls the supplied callback
 * when tapped. Content is an extension on LazyItemScope, so it can only be called from inside a
 * lazy list item block.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.setting

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.designsystem.component.cardWrapper.BasicCardWrapperItem
import com.quavinia.digitalfactory.appliGares.designsystem.theme.spacingSm

class SettingsNotificationItem(private val onNotification: () -> Unit) {
    @Composable
    fun LazyItemScope.Content() {
        // The title text, title colour and arrow end icon all come from app resources.
        BasicCardWrapperItem(
            title = stringResource(R.string.notifications),
            titleStyle = MaterialTheme.typography.titleMedium,
            titleColor = colorResource(R.color.white),
            endIcon = R.drawable.didomi_arrow,
            onClick = { onNotification() },
            contentDescription = "",
            modifier = Modifier
                .padding(bottom = spacingSm)
                .height(64.dp),
            startIconSize = 26.dp
        )
    }
}
