/*
 * Sets a TextView's text color and text in one call.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.views

import android.widget.TextView

fun TextView.setTextAndColor(text: String?, color: Int) {
    this.setTextColor(color)
    this.text = text
}
