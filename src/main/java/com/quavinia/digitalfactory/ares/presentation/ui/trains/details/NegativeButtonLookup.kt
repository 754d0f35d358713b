/*
 * Finds the txt_no TextView in the details view, attaches a new NegativeButtonClickListener on
 * every invocation, and returns it.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains.details

import android.widget.TextView
import com.quavinia.digitalfactory.ares.presentation.R

internal class NegativeButtonLookup(private val detailsView: PivDetailsView) : () -> TextView {
    override fun invoke(): TextView {
        return detailsView.view.findViewById<TextView>(R.id.txt_no).apply {
            setOnClickListener(NegativeButtonClickListener(detailsView))
        }
    }
}
