/*
 * Customer-service menu that turns taps on its rows into calls on the host activity, which must
 * implement the nested listener interface or attaching fails. onAttach stores the host as the
 * listener. afterViewCreated then shows or hides the bot row from a Boolean argument and wires
 * each row's click. Every onResume hides the toolbar and asks the host to hide the bot. The
 * fragment opens no link itself: it passes one of the URL constants, plus a flag saying whether
 * the Twitter row was tapped.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.settings

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.hideToolbar
import com.quavinia.digitalfactory.ares.presentation.common.os.makeGone
import com.quavinia.digitalfactory.ares.presentation.common.os.show
import com.quavinia.digitalfactory.ares.presentation.ui.BaseFragment

const val URL_FORM = "https://www.stations.example/fr/contacts"
const val URL_TWITTER: String = "https://twitter.com/example_stations?lang=fr"
const val URL_CARRIER: String = "https://www.stations.example/fr/transporteurs"
/**
 * Argument key read in afterViewCreated; when it is absent or false, or there are no arguments,
 * the bot row is gone.
 */
const val NAVIGATION_IS_BOT_AVAILABLE = "NAVIGATION_IS_BOT_AVAILABLE"

/**
 * Fragment for customer service
 */

class CustomerServiceFragment : BaseFragment(R.layout.fragment_customer_service) {
    /**
     * Each getter looks the view up again on every access and yields null once the fragment has no
     * view, so the safe calls below then do nothing.
     */
    private val itemContact: RelativeLayout? get() = view?.findViewById(R.id.item_contact)
    private val itemTwitter: RelativeLayout? get() = view?.findViewById(R.id.item_twitter)
    private val itemCarrier: RelativeLayout? get() = view?.findViewById(R.id.item_carrier)
    private val itemBot: RelativeLayout? get() = view?.findViewById(R.id.item_bot)
    private val iconBack: ImageView? get() = view?.findViewById(R.id.credit_photo_icon_back)
    private var mListener: OnCustomerServiceFragmentInteractionListener? = null

    companion object {
        @JvmStatic
        fun newInstance() = CustomerServiceFragment()
    }

    override fun afterViewCreated(view: View) {

        // Comparing with true folds a missing bundle into the hidden case: null arguments give
        // null == true, which is false.
        if (arguments?.getBoolean(NAVIGATION_IS_BOT_AVAILABLE, false) == true) {
            itemBot?.show()
        } else {
            itemBot?.makeGone()
        }
        iconBack?.setOnClickListener {
            activity?.onBackPressed()
        }
        itemContact?.setOnClickListener {
            mListener?.openUrl(URL_FORM, false)
        }
        itemTwitter?.setOnClickListener {
            mListener?.openUrl(URL_TWITTER, true)
        }
        itemCarrier?.setOnClickListener {
            mListener?.openUrlTransporter(URL_CARRIER)
        }
        itemBot?.setOnClickListener {
            mListener?.openBot()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Because this check runs on attach, a host without the interface fails before any click
        // can reach mListener.
        if (context is OnCustomerServiceFragmentInteractionListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement OnNetworkingErrorFragmentInteractionListener")
        }
    }

    override fun onResume() {
        super.onResume()
        hideToolbar()
        mListener?.hideBot()
    }

    interface OnCustomerServiceFragmentInteractionListener {
        fun openUrl(url: String, isTwitterClick: Boolean)
        fun openUrlTransporter(url: String)
        fun hideBot()
        fun openBot()
    }
}
