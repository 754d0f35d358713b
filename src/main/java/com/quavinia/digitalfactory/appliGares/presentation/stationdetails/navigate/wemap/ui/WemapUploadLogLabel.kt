/*
 * White label text for the upload-log button, read from a string resource. As a RowScope extension
 * it must be placed inside a Row, such as a button's content.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.wemap.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.quavinia.digitalfactory.appliGares.R

@Composable
fun RowScope.WemapUploadLogLabel() {
    Text(
        text = stringResource(id = R.string.btn_upload_log),
        color = Color.White
    )
}
