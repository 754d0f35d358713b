/*
 * Hosts a web payment page. On creation it observes the view model's payment, loader and error
 * streams, posts the order when no payment URL is held yet, and sets up the WebView with
 * PaymentWebClient. A returned URL is loaded into the WebView, and a success or failure redirect
 * caught by the client ends in onPaymentSuccess or onPaymentError. The native payment button
 * stands in for the page's own pay button, which the client hides. Pressing it disables the button
 * and covers the page until the next page finishes loading.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.payment

import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.quavinia.digitalfactory.ares.commons.tools.Logger
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.forceLoad
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.common.os.makeGone
import com.quavinia.digitalfactory.ares.presentation.common.os.show
import com.quavinia.digitalfactory.ares.presentation.common.views.GCButtonView
import com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderValidation.PreOrderDetailsUi

private const val APPLY_ELEMENTS_SCRIPT = "document.getElementById('pay-button').click();"

class PaymentView(
    viewModel: PaymentViewModel,
    lifecycleOwner: LifecycleOwner,
    private val view: View,
    private val orderPayment: PreOrderDetailsUi?,
    private val onPaymentSuccess: (String) -> Unit,
    private val onPaymentError: (String) -> Unit
) {

    private val webView by unsafeLazy {
        view.findViewById<WebView>(R.id.web_view_payment)
    }

    private val webViewOverlay by unsafeLazy {
        view.findViewById<View>(R.id.webview_overlay)
    }

    private val webViewLoader by unsafeLazy {
        view.findViewById<ProgressBar>(R.id.webview_loader)
    }

    private val btnPayment by unsafeLazy {
        view.findViewById<GCButtonView>(R.id.payment_btn).apply {
            setOnClickListener { applyBtnValidate() }
        }
    }

    init {
        // Initialise the button eagerly so its click listener is attached
        forceLoad(btnPayment)
        with(viewModel) {
            observePaymentState().observe(lifecycleOwner, Observer(::treatResponse))
            observePaymentLoader().observe(lifecycleOwner, Observer(::treatLoader))
            observePaymentErrorState().observe(lifecycleOwner, Observer(::treatError))
            // Without order details no URL is ever loaded, so the loader shown in iniWebView stays
            // visible. A view created again after its order got a payment page reloads that page
            // from the state instead of posting the order again.
            if (observePaymentState().value?.url.isNullOrEmpty()) orderPayment?.let(::createOrder)
        }
        iniWebView()
    }

    /**
     * Shows the overlay and loader and disables the button before clicking the page's pay-button
     * by script, so a second press can't fire until PaymentWebClient finishes the next page and
     * re-enables it.
     */
    private fun applyBtnValidate() {

        webViewOverlay.show()
        webViewLoader.show()

        btnPayment.disable()

        webView.evaluateJavascript(
            "javascript:(function() { document.getElementById('pay-button').click(); })()",
            null
        )
    }

    private fun treatLoader(isLoading: Boolean) {
        if (isLoading) {
            webViewLoader.show()
        } else {
            // While the overlay is up after a pay press, the loader stays visible when the order
            // request ends; PaymentWebClient hides both once the page finishes.
            if (webViewOverlay.visibility != View.VISIBLE) webViewLoader.makeGone()
        }
    }

    private fun treatResponse(paymentUi: PaymentUi) {
        if (paymentUi.url.isNotEmpty()) {
            webView.loadUrl(paymentUi.url)
        }
        // Checked separately from the URL, so a state carrying both loads the page and also
        // reports the error.
        if (paymentUi.error.isNotEmpty()) {
            onPaymentError(paymentUi.error)
        }
    }

    /**
     * Failures are logged and reported through onPaymentError; the loader is still cleared through
     * doFinally.
     */
    private fun treatError(error: Throwable) {
        Logger.e(error)
        // Falls back to toString when the throwable has no message, so the callback is never given
        // null.
        onPaymentError(error.message ?: error.toString())
    }

    private fun iniWebView() {
        webView.settings.apply {
            allowContentAccess = false
            allowFileAccess = false
            javaScriptCanOpenWindowsAutomatically = false
            javaScriptEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
        }
        // Visible from the start until a page finishes loading, or until treatLoader receives
        // false while the overlay is not shown.
        webViewLoader.visibility = View.VISIBLE
        webView.webChromeClient = WebChromeClient()
        webView.webViewClient = PaymentWebClient(
            webViewOverlay,
            webViewLoader,
            onPaymentSuccess,
            onPaymentError
        ) {
            // Re-enables the native button after every finished page, pairing with the disable in
            // applyBtnValidate.
            btnPayment.enable()
        }
    }

}
