/*
 * Shows the page whose URL arrives in the WEB_VIEW_URL intent extra and hides the overlay and
 * loader once a page finishes loading.
 */
package com.quavinia.digitalfactory.appliGares.presentation.webview

import android.webkit.WebView
import android.webkit.WebViewClient
import com.quavinia.digitalfactory.appliGares.commons.os.makeGone

const val WEB_VIEW_URL = "WEB_VIEW_URL"

class WebViewActivity : BaseWebViewActivity() {

    override fun init() {
        super.init()
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                binding.webviewOverlay.makeGone()
                binding.webviewLoader.makeGone()
            }
        }
        val extras = intent.extras
        // init runs before the base class loads the URL on the first resume. A missing extra gives
        // an empty URL.
        webViewUrl = extras?.getString(WEB_VIEW_URL, "").orEmpty()
    }
}
