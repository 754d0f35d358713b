/*
 * Draws the localized about heading as full-width text, using the blackCarbon colour resource and
 * the theme's bodyLarge style. Being a LazyItemScope extension, it can only be called inside a
 * lazy list item.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.settings.setting

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.quavinia.digitalfactory.appliGares.R

@Composable
fun LazyItemScope.AboutLabel() {
   Text(
      text = stringResource(id = R.string.about), modifier = Modifier
         .fillMaxWidth(),
      color = colorResource(id = R.color.blackCarbon),
      style = MaterialTheme.typography.bodyLarge
   )
}
