/*
 * Returns the img ImageView under the captured view and performs the lookup afresh on each
 * invocation.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains.details

import android.view.View
import android.widget.ImageView
import com.quavinia.digitalfactory.ares.presentation.R

internal class ServiceImageLookup(private val view: View) : () -> ImageView {
    override fun invoke(): ImageView {
        return view.findViewById(R.id.img)
    }
}
