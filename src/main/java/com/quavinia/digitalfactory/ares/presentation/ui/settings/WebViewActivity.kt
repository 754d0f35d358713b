/*
 * Shows a page in the inherited web view. init hides the overlay and loader once a page finishes,
 * then takes the URL from the WEB_VIEW_URL_ARG extra.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.settings

import android.webkit.WebView
import android.webkit.WebViewClient

import com.quavinia.digitalfactory.ares.presentation.common.os.makeGone
import com.quavinia.digitalfactory.ares.presentation.ui.BaseWebViewActivity

class WebViewActivity : BaseWebViewActivity() {

    override fun init() {
        super.init()
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                webViewOverlay.makeGone()
                webViewLoader.makeGone()
            }
        }

        // Throws if the intent has no extras. A missing URL key gives an empty string.
        val extras = intent.extras!!

        val urlWebView = extras.getString(WEB_VIEW_URL_ARG, "")
        webViewUrl = urlWebView
    }



}
