/*
 * Watches the payment WebView's navigation for redirects to an https URL with host bbg_success or
 * bbg_fail, and turns them into success or error callbacks instead of loading them. Redirects are
 * caught both in shouldOverrideUrlLoading, which returns true to cancel the load, and in
 * onPageStarted, which stops a load already begun. After each finished page it hides the page's
 * pay-button by script, clears the overlay and loader, and calls onPageFinished.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.payment

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.quavinia.digitalfactory.ares.presentation.common.os.makeGone
import com.quavinia.digitalfactory.ares.presentation.common.os.show

private const val HIDE_ELEMENTS_SCRIPT =
    " document.getElementById('pay-button').style.display='none';"

private const val REDIRECT_SCHEME = "https"
private const val SUCCESS_HOST = "bbg_success"
private const val FAIL_HOST = "bbg_fail"

open class PaymentWebClient(
    private val webViewOverlay: View,
    private val webViewLoader: ProgressBar,
    private val onPaymentPassed: (String) -> Unit,
    private val onPaymentError: (String) -> Unit,
    private val onPageFinished: () -> Unit
) :
    WebViewClient() {

    override fun onPageFinished(view: WebView, url: String?) {
        view.evaluateJavascript(
            "javascript:(function() { $HIDE_ELEMENTS_SCRIPT })()", null
        )
        webViewOverlay.makeGone()
        webViewLoader.makeGone()
        onPageFinished()
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {

        val uri = Uri.parse(url)
        // Success passes the order_id query value; failure passes the error value, or an empty
        // string when it is absent.
        if (url != null && isRedirectTo(uri, SUCCESS_HOST)) {
            view?.stopLoading()
            onPaymentPassed(uri.getQueryParameter("order_id"))
        } else if (url != null && isRedirectTo(uri, FAIL_HOST)) {
            view?.stopLoading()
            webViewLoader.makeGone()
            onPaymentError(uri.getQueryParameter("error").orEmpty())
        } else {
            super.onPageStarted(view, url, favicon)
        }
    }

    override fun shouldOverrideUrlLoading(
        view: WebView?,
        request: WebResourceRequest
    ): Boolean {
        webViewLoader.show()
        // The loader is shown for every navigation; for other URLs super decides, and the page's
        // finish hides the loader again.
        return if (isRedirectTo(request.url, SUCCESS_HOST)) {
            onPaymentPassed(request.url.getQueryParameter("order_id"))
            true
        } else if (isRedirectTo(request.url, FAIL_HOST)) {
            onPaymentError(request.url.getQueryParameter("error").orEmpty())
            true
        } else {
            super.shouldOverrideUrlLoading(view, request)
        }
    }

    private fun isRedirectTo(uri: Uri, host: String): Boolean =
        REDIRECT_SCHEME.equals(uri.scheme, ignoreCase = true) &&
            host.equals(uri.host, ignoreCase = true)
}
