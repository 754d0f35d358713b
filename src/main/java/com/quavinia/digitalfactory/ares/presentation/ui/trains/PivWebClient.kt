/*
 * Customises a WebView that shows a train page. When a page finishes loading, it reads a script
 * from the app assets, injects it into the page head, then hides the given overlay and progress
 * bar. Navigation toward the train search address is replaced by stepping back and reloading the
 * original page.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains

import android.content.res.AssetManager
import android.util.Base64
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.presentation.common.os.makeGone

private const val HIDE_ELEMENTS_SCRIPT =
    "document.getElementsByClassName('top-header')[0].style.display='none';" +
    "document.getElementsByClassName('train-station-header-image one-half')[0].style.display='none';" +
    "document.getElementsByClassName('train-station-header-filter hidden-large')[0].style.display='none';" +
    "var el = document.getElementsByClassName('train-station-header-container container grid-2-small-1--reverse')[0]; if (el) el.style.display='none';" +
    "var el = document.getElementsByClassName('usabilla_live_button_container')[0]; if (el) el.style.display='none';" +
    "var el = document.getElementsByClassName('page-header-nav js-nav-tabs')[0]; if (el) el.style.display='none';" +
    "var el = document.getElementsByClassName('top-header')[0]; if (el) el.style.display='none';" +
    "var el = document.getElementById('header'); if (el) el.parentNode.removeChild(el);" +
    "var el = document.getElementById('footer'); if (el) el.parentNode.removeChild(el);" +
    "var el = document.getElementsByClassName('link-back itinerary-summary-back-btn hidden-small hidden-large')[0]; if (el) el.parentNode.removeChild(el);"

// Builds JS that appends the given script, base64-encoded, as a <script> element to the page head
private fun script(script: String) = "var parent = document.getElementsByTagName('head').item(0);" +
        "var script = document.createElement('script');" +
        "script.type = 'text/javascript';" +
        "script.innerHTML = window.atob('${Base64.encodeToString(script.toByteArray(), Base64.NO_WRAP)}');" +
        "parent.appendChild(script)"

/**
 * Matched as a substring, so any URL containing it is caught, whatever its scheme or query.
 */
private const val CHANGE_STATION_URL = "www.rail.example/fr/itineraire-reservation/recherche-numero-train"

open class PivWebClient(private val assets: AssetManager,
                        private val webViewOverlay: View,
                        private val webViewLoader: ProgressBar) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String?) {
        val js = try {
            // The asset is reread on every finished page; use closes the reader even when reading
            // throws.
            assets.open("pivTrainScript.js").bufferedReader().use {
                it.readText()
            }
        } catch (e: Exception) {
            // Any read failure is only logged, so the page still shows, just without the injected
            // script.
            Logger.e("Javascript couldn't be loaded")
            null
        }

        if (js != null) {
            // script() base64-encodes the asset, so quotes or line breaks in it cannot break the
            // single-quoted JS literal it is embedded in.
            view.evaluateJavascript("javascript:(function() { ${script(js)} })()", null)
        }

        // Runs whether injection worked or not; evaluateJavascript is asynchronous, so the overlay
        // may vanish before the script has run.
        webViewOverlay.makeGone()
        webViewLoader.makeGone()
    }

    // Navigating to the train search page is cancelled and the original page is reloaded instead
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean {
        return if (request.url.toString().contains(CHANGE_STATION_URL)) {
            view?.goBack()
            view?.loadUrl(view.originalUrl)
            true
        } else {
            // The base WebViewClient returns false here, letting the WebView load the URL
            // normally.
            super.shouldOverrideUrlLoading(view, request)
        }
    }
}
