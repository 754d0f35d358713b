/*
 * Finds and returns the title TextView inside the captured view whenever it is invoked as a
 * function.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains.details

import android.view.View
import android.widget.TextView
import com.quavinia.digitalfactory.ares.presentation.R

internal class ListCarFirstClassTitleLookup(private val view: View) : () -> TextView {
    override fun invoke(): TextView {
        return view.findViewById(R.id.title)
    }
}
