/*
 * Two helpers that give the app's dialogs one look: onShowListener styles the rounded window and
 * both buttons once the dialog is shown, and getCustomTitle builds a padded title view in the
 * heavy font.
 */
package com.quavinia.digitalfactory.ares.presentation.common.views

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.quavinia.digitalfactory.ares.presentation.R

/**
 * Styles the dialog's window and buttons once it is shown (the buttons exist only then).
 */
fun AlertDialog.onShowListener(context: Context) {
    // Replaces any show listener set before; the safe calls skip a button the dialog does not
    // have.
    setOnShowListener {
        window?.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_rounded_white))
        getButton(AlertDialog.BUTTON_POSITIVE)?.apply {
            setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
            typeface = ResourcesCompat.getFont(context, R.font.avenir_std_black)
            isAllCaps = false
        }
        getButton(AlertDialog.BUTTON_NEGATIVE)?.apply {
            setTextColor(ContextCompat.getColor(context, R.color.blackCarbon))
            typeface = ResourcesCompat.getFont(context, R.font.avenir_std_black)
            isAllCaps = false
        }
    }
}

/** Title view of the app's dialogs: the title in the heavy font. */
fun Context.getCustomTitle(title: String): View = TextView(this).apply {
    text = title
    typeface = ResourcesCompat.getFont(this@getCustomTitle, R.font.avenir_std_heavy)
    setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
    setTextColor(ContextCompat.getColor(this@getCustomTitle, R.color.blackCarbon))
    // 24 dp in pixels, e.g. 72 px at density 3; the bottom padding stays 0.
    val padding = (24 * resources.displayMetrics.density).toInt()
    setPadding(padding, padding, padding, 0)
}
