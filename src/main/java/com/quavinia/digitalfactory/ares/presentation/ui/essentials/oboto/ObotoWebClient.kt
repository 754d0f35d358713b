/*
 * A web view client that, after each page finishes loading, injects a script hiding several site
 * blocks, then hides the loading overlay and progress bar handed in by the host.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.essentials.oboto

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.quavinia.digitalfactory.ares.presentation.common.os.makeGone

// Hides the site's navigation, footer and account blocks inside the embedded page
private const val WEBVIEW_CUSTOMIZE_SCRIPT = "document.getElementsByClassName('navbar-toggle')[0].style.display='none';" +
        "document.getElementsByClassName('pre-footer container region')[0].style.display='none';" +
        "document.getElementsByClassName('block block-gc-user-account-front customer_account_nav clearfix')[0].style.display='none';" +
        "document.getElementsByClassName('block block-gc-oboto customer_account_nav clearfix')[0].style.display='none';" +
        "document.getElementsByClassName('title-page-account')[0].style.display='none';" +
        "document.getElementById('oboto-progress-bar').style.display='none';" +
        "document.getElementById('oboto_rapid_selection').style.display='none';"

open class ObotoWebClient(
    private val webViewOverlay: View,
    private val webViewLoader: ProgressBar
) : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String?) {
        super.onPageFinished(view, url)
        // The script runs inside an immediately invoked function. Its statements run in order and
        // each targets the first matching element, so one whose element is absent throws and the
        // statements after it are skipped. The null callback discards the result.
        view.evaluateJavascript("javascript:(function() { $WEBVIEW_CUSTOMIZE_SCRIPT })()", null)
        webViewOverlay.makeGone()
        webViewLoader.makeGone()
    }

}
