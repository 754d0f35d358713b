/*
 * Click handler that calls makeGone on the details view's layoutAlert and ignores which view was
 * clicked.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains.details

import android.view.View
import com.quavinia.digitalfactory.ares.presentation.common.os.makeGone

internal class NegativeButtonClickListener(private val detailsView: PivDetailsView) : View.OnClickListener {
    override fun onClick(v: View?) {
        detailsView.layoutAlert.makeGone()
    }
}
