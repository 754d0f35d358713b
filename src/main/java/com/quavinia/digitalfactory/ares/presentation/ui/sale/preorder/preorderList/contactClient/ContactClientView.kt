/*
 * Binds a contact web page to the view model's LiveData streams. On construction it asks the view
 * model to resolve redirection, then observes account results to configure and load the page, and
 * loader state to toggle the progress bar. Error results are observed but ignored. The page URL
 * carries the account's id, email, first name and phone as query parameters only when the email is
 * non-empty. When a page finishes loading, the web client hides the overlay and the loader.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.sale.preorder.preorderList.contactClient

import android.net.Uri
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.makeGone
import com.quavinia.digitalfactory.ares.presentation.common.os.show
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy

private const val WEB_URL_CONTACT = "https://contact-faq.example/faq.html"

class ContactClientView(
    view: View,
    viewModel: ContactClientViewModel,
    lifeCycleOwner: LifecycleOwner
) {

    private val webView: WebView by unsafeLazy { view.findViewById<WebView>(R.id.webview_contact) }
    private val webViewOverlay: View by unsafeLazy { view.findViewById<View>(R.id.webview_overlay) }
    private val webViewLoader: ProgressBar by unsafeLazy { view.findViewById<ProgressBar>(R.id.webview_loader) }

    init {
        // LiveData keeps the latest posted value, so the observers registered below still receive
        // results from this call.
        viewModel.redirect()

        viewModel.observeAccountState()
            .observe(lifeCycleOwner,
                Observer {
                    treatResponse(it)
                })

        // Errors are ignored on this screen
        viewModel.observeErrorState().observe(lifeCycleOwner,
            Observer {

            })

        viewModel.observeLoaderAccountState().observe(lifeCycleOwner,
            Observer {
                treatLoader(it)
            })
    }

    // The loader stays visible while the overlay still hides the page
    private fun treatLoader(isLoading: Boolean) = when {
        isLoading -> webViewLoader.show()
        // Once the web client has hidden the overlay, a false value here hides the loader
        // directly.
        !isLoading && webViewOverlay.visibility != View.VISIBLE ->
            webViewLoader.makeGone()
        else -> {}
    }

    private fun treatResponse(accountBimUi: AccountBimUi) {
        // Settings and clients are reapplied on every account emission, and the loader is shown
        // again before each load.
        iniWebView()
        // An empty email loads the bare page. Otherwise every field except id is URL-encoded, so
        // the email a+b@x is sent as email=a%2Bb%40x.
        if (accountBimUi.email.isEmpty()) {
            webView.loadUrl(WEB_URL_CONTACT)
        } else {
            webView.loadUrl(
                "$WEB_URL_CONTACT?user_id=${accountBimUi.id}&email=${Uri.encode(accountBimUi.email)}&first_name=${Uri.encode(accountBimUi.firstName)}&phone=${Uri.encode(accountBimUi.phone)}"
            )
        }
    }

    private fun iniWebView() {
        webViewLoader.show()
        val wSettings: WebSettings = webView.settings
        // File and content access are off and scripts cannot open windows on their own, but
        // JavaScript stays enabled.
        wSettings.allowContentAccess = false
        wSettings.allowFileAccess = false
        wSettings.javaScriptCanOpenWindowsAutomatically = false
        wSettings.javaScriptEnabled = true
        // Overview mode with a wide viewport fits the page to the screen width.
        wSettings.loadWithOverviewMode = true
        wSettings.useWideViewPort = true
        webView.webChromeClient = WebChromeClient()
        // This client hides both the overlay and the loader when a page finishes.
        webView.webViewClient = ContactPreorderWebClient(webViewOverlay, webViewLoader)
    }
}
