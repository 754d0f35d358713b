package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.details

import android.content.Context

import androidx.compose.foundation.focusable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

import com.quavinia.digitalfactory.appliGares.R

/**
 * Back arrow icon and semantics for accessibility
 * The component is not focusable
 */
@Composable
internal fun BackArrowIcon(context: Context) {
    // Not focusable, so keyboard focus lands on the enclosing button rather than on the icon
    // itself.
    val modifier = Modifier
        .focusable(false)
        .semantics {
            // The label is resolved through the passed context, so it follows that context's
            // locale.
            contentDescription = context.getString(R.string.access_btn_back_piv_details)
        }

    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "", // We use the semantics to specify the content description instead
        modifier = modifier
    )
}
