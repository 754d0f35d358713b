package com.quavinia.digitalfactory.ares.presentation.ui.essentials.parking

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.quavinia.digitalfactory.ares.presentation.common.os.makeGone

/**
 * JavaScript script that will be evaluate on the Parking web view page to hide parts of it, e.g. :
 * - The subscription label
 * - The nearby sections
 * - The share button
 */
const val WEBVIEW_CUSTOMIZE_SCRIPT =
    "var el = document.getElementsByClassName('car-park--question')[0];" +
            " if (el) el.style.display='none';" +
            "var el = document.getElementsByClassName('effia-search-form block-effia-search large-2 column')[0];" +
            " if (el) el.style.display='none';" +
            "var el = document.getElementsByClassName('car-park--nearby')[0];" +
            " if (el) el.style.display='none';" +
            "var el = document.getElementsByClassName('action share share-link')[1];" +
            " if (el) el.style.display='none';" +
            "var el = document.getElementsByClassName('tabs-forms tabs results-tab')[0];" +
            " if (el) el.style.display='none';" +
            "var el = document.getElementsByClassName('small-3 column')[0];" +
            " if (el) el.style.display='none';" +
            "var el = document.getElementsByClassName('small-3 medium-2 column')[0];" +
            " if (el) el.style.display='none';" +
            "var el = document.getElementById('sliding-popup');" +
            " if (el) el.parentNode.removeChild(el);" +
            "var el = document.getElementById('subscribe-label');" +
            " if (el) el.parentNode.removeChild(el);"


/**
 * WebViewClient responsible to monitor the Parking Web View page.
 * Every time the page finish to load (onPageFinished call) it inject the [WEBVIEW_CUSTOMIZE_SCRIPT]
 * JavaScript code. It is responsible to hide parts of the page that are not needed.
 */
class ParkingWebClient(private val webViewOverlay: View, private val webViewLoader: ProgressBar) :
    WebViewClient() {
    /**
     * @see [WebViewClient.onPageFinished]
     */
    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        // Runs after every finished load, so each navigation or reload hides the elements again.
        // The function wrapper keeps the repeated var el declarations out of the page's global
        // scope. Each lookup is guarded, so absent elements are skipped. The null callback
        // discards the result.
        view.evaluateJavascript(
            "javascript:(function() { ${WEBVIEW_CUSTOMIZE_SCRIPT} })()", null
        )
        // Overlay and loader stay visible until a page first finishes. Because evaluateJavascript
        // is asynchronous, they are hidden once the script is sent, not after it completes.
        webViewOverlay.makeGone()
        webViewLoader.makeGone()
    }
}
