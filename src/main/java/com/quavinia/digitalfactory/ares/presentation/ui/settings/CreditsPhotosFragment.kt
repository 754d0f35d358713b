/*
 * Photo-credits screen whose only behaviour is a back icon that hands control to the host
 * activity's back handling.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.settings

import android.view.View
import android.widget.ImageView
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.ui.BaseFragment

/**
 * Fragment for Credits photos
 */

class CreditsPhotosFragment : BaseFragment(R.layout.fragment_credits_photos) {

    companion object {
        @JvmStatic
        fun newInstance() = CreditsPhotosFragment()
    }

    override fun afterViewCreated(view: View) {

        // requireView throws when no view exists, so this lookup must run while the view is alive,
        // as it is in afterViewCreated.
        requireView().findViewById<ImageView>(R.id.credit_photo_icon_back)
            .setOnClickListener {
                activity?.onBackPressed()
            }
    }
}
