/*
 * Hides the page overlay and the progress bar once the WebView reports that a page has finished.
 * Nothing here shows them again.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList.contactClient

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.quavinia.digitalfactory.ares.presentation.common.os.makeGone

open class ContactPreorderWebClient(
    private val webViewOverlay: View,
    private val webViewLoader: ProgressBar
) : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String?) {
        webViewOverlay.makeGone()
        webViewLoader.makeGone()
    }
}
