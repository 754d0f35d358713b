/*
 * Renders the close-folder wallet label as a Text within a Row scope, styled with MaterialTheme
 * labelMedium.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.navigate.vps.rescan

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.quavinia.digitalfactory.appliGares.R

/**
 * Unlike the onboarding label, its style comes from MaterialTheme and its color from the
 * colorSecondary resource.
 */
@Composable
fun RowScope.RescanCloseFolderText() = Text(
    text = stringResource(R.string.close_folder_wallet),
    style = MaterialTheme.typography.labelMedium,
    color = colorResource(R.color.colorSecondary),
)
