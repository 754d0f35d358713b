/*
 * Shows a full-screen web page whose URL a subclass supplies. onCreate inflates the layout and
 * wires the close button, and each onResume reapplies WebView settings through init and loads
 * webViewUrl once. Back navigation walks the page history first, and onDestroy unhooks the button
 * and destroys the WebView.
 */
package com.quavinia.digitalfactory.ares.presentation.ui

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.removeOnClickListener
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy

abstract class BaseWebViewActivity : AppCompatActivity() {

    /**
     * Must be set before the first onResume, since loadWebView reads it then.
     */
    open lateinit var webViewUrl: String

    /**
     * These lookups only work after setContentView in onCreate has run.
     */
    private val closeView: ImageButton by unsafeLazy { findViewById<ImageButton>(R.id.action_webview_close) }

    protected val webView: WebView by unsafeLazy { findViewById<WebView>(R.id.webview) }
    protected val webViewOverlay: View by unsafeLazy { findViewById<View>(R.id.webview_overlay) }
    protected val webViewLoader: ProgressBar by unsafeLazy { findViewById<ProgressBar>(R.id.webview_loader) }

    /**
     * Not saved in state, so a recreated activity loads the URL again.
     */
    private var isWebViewLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_webview)

        closeView.setOnClickListener { finish() }
    }

    /**
     * Runs on every resume, so the settings are reapplied each time; the URL is loaded on the first resume only.
     */
    override fun onResume() {
        super.onResume()

        init()
        if (!isWebViewLoaded) {
            isWebViewLoaded = true
            loadWebView()
        }
    }

    override fun onDestroy() {
        closeView.removeOnClickListener()
        webView.destroy()

        super.onDestroy()
    }

    override fun onBackPressed() {
        // Back goes through the page history first, and only with none left does the activity
        // handle it.
        if (webView.canGoBack())
            webView.goBack()
        else
            super.onBackPressed()
    }

    open fun init() {
        webView.settings.apply {
            allowContentAccess = false
            allowFileAccess = false
            javaScriptCanOpenWindowsAutomatically = false
            // JavaScript runs, while content and file URL access stay off.
            javaScriptEnabled = true
            loadWithOverviewMode = true
            useWideViewPort = true
            // Pinch zoom works without the on-screen zoom buttons.
            builtInZoomControls = true
            displayZoomControls = false
        }
        webView.webChromeClient = WebChromeClient()
    }

    open fun loadWebView() {
        findViewById<WebView>(R.id.webview).loadUrl(webViewUrl)
    }
}
