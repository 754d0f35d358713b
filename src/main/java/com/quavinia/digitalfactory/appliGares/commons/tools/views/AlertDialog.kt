/*
 * Styles AppCompat alert dialogs. One extension installs a show listener that gives the window a
 * rounded white background and restyles both action buttons. Another inflates a title view for a
 * dialog. The styling runs only when the dialog is shown, so the listener must be set before
 * show() is called.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.quavinia.digitalfactory.appliGares.R

fun androidx.appcompat.app.AlertDialog.onShowListener(context: Context) {
    this.setOnShowListener {
        window?.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.bg_rounded_white))
        // Dialog buttons exist only once the dialog is shown, which is why this lookup and styling
        // sit inside the show listener.
        val positiveButton = this.getButton(AlertDialog.BUTTON_POSITIVE)
        val negativeButton = this.getButton(AlertDialog.BUTTON_NEGATIVE)

        positiveButton.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
        positiveButton.typeface = ResourcesCompat.getFont(context, R.font.avenir_std_black)
        positiveButton.textSize = 18f
        positiveButton.isAllCaps = false

        // cancel
        negativeButton.setTextColor(ContextCompat.getColor(context, R.color.blackCarbon))
        negativeButton.isAllCaps = false
        negativeButton.textSize = 18f
        negativeButton.typeface = ResourcesCompat.getFont(context, R.font.avenir_std_black)
    }
}

fun Context.setCustomTitle(title: String) : View {
    // Inflated with a null parent, so layout params from the root of title_dialog are not applied.
    val customView = LayoutInflater.from(this).inflate(R.layout.title_dialog, null)
    customView.findViewById<TextView>(R.id.title).text = title
    return customView
}
