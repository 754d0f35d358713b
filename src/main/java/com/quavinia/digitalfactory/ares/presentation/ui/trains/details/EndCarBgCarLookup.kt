/*
 * When invoked as a function, searches the captured view for the img ImageView and returns it.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains.details

import android.view.View
import android.widget.ImageView
import com.quavinia.digitalfactory.ares.presentation.R

internal class EndCarBgCarLookup(private val view: View) : () -> ImageView {
    override fun invoke(): ImageView {
        return view.findViewById(R.id.img)
    }
}
