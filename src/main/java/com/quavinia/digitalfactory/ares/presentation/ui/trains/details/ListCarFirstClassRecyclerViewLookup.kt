/*
 * Returns the firstClassRecyclerView found inside the captured view, and repeats the findViewById
 * search each time the function is invoked.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains.details

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quavinia.digitalfactory.ares.presentation.R

internal class ListCarFirstClassRecyclerViewLookup(private val view: View) : () -> RecyclerView {
    override fun invoke(): RecyclerView {
        return view.findViewById(R.id.firstClassRecyclerView)
    }
}
