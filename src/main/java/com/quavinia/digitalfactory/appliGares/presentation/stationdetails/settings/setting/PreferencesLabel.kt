/*
 * Draws the localized preferences heading as full-width text, styled like the partners heading
 * with the blackCarbon colour and bodyMedium typography. As a LazyItemScope extension, it can only
 * be emitted from inside a lazy list item.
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
fun LazyItemScope.PreferencesLabel() {
   Text(
      text = stringResource(id = R.string.preferences),
      modifier = Modifier
         .fillMaxWidth(),
      color = colorResource(id = R.color.blackCarbon),
      style = MaterialTheme.typography.bodyMedium
   )
}
