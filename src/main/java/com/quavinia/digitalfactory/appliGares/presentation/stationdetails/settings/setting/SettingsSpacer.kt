/*
 * Inserts empty vertical space of keyLine180 height between settings list items. With no width
 * modifier, the Spacer draws nothing and has zero width.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.setting

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.quavinia.digitalfactory.appliGares.designsystem.theme.keyLine180

@Composable
fun LazyItemScope.SettingsSpacer() {
   Spacer(
      modifier = Modifier.height(
         keyLine180
      )
   )
}
