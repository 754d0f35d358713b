package com.quavinia.digitalfactory.ares.presentation.ui.essentials.parking

import com.quavinia.digitalfactory.ares.presentation.ui.BaseWebViewActivity

const val PARKING_SERVICE_URL_ARG = "PARKING_SERVICE_URL_ARG"

/**
 * Parking Activity is a UI container that show the parking service in a [android.webkit.WebView]
 */
class ParkingActivity : BaseWebViewActivity() {

    /**
     * @see BaseWebViewActivity.init
     */
    override fun init() {
        super.init()
        // custom web view client to customize the loaded html and hide parts of the screen
        webView.webViewClient = ParkingWebClient(webViewOverlay, webViewLoader)
        // Throws if the intent carries no extras at all; a missing PARKING_SERVICE_URL_ARG yields
        // an empty string, which is still passed to setWebViewUrl.
        webViewUrl = intent.extras!!.getString(
            PARKING_SERVICE_URL_ARG, ""
        )
    }
}
