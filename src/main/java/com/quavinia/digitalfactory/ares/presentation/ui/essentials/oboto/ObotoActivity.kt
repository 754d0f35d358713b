/*
 * Prepares the inherited web view with a client that tidies each loaded page, clears stored
 * cookies, and takes the page address from the launching intent.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.essentials.oboto

import android.webkit.CookieManager
import com.quavinia.digitalfactory.ares.presentation.ui.BaseWebViewActivity

internal const val OBOTO_SERVICE_URL_ARG = "OBOTO_SERVICE_URL_ARG"

class ObotoActivity : BaseWebViewActivity() {

    override fun init() {
        super.init()

        webView.let { webView ->

            with(webView) {
                webViewClient = ObotoWebClient(webViewOverlay, webViewLoader)
            }

            CookieManager.getInstance().removeAllCookies(null)

            // Throws if the intent has no extras; a missing key yields an empty string.
            webViewUrl = intent.extras!!.getString(OBOTO_SERVICE_URL_ARG, "")
        }
    }

}
