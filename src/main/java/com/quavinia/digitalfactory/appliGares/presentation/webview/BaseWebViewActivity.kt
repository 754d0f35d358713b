package com.quavinia.digitalfactory.appliGares.presentation.webview

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebChromeClient
import androidx.appcompat.app.AppCompatActivity
import com.quavinia.digitalfactory.appliGares.commons.os.removeOnClickListener
import com.quavinia.digitalfactory.appliGares.databinding.LayoutWebViewBinding

/**
 * Base WebView Activity used by all web view based activities
 */
abstract class BaseWebViewActivity : AppCompatActivity() {

    lateinit var binding: LayoutWebViewBinding
    open lateinit var webViewUrl: String
    private var isWebViewLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.close.setOnClickListener { finish() }
    }

    /**
     * Runs init on every resume; loadWebView runs on the first resume only, so returning to the
     * foreground keeps the page the user is on.
     */
    override fun onResume() {
        super.onResume()
        // init must run first: subclasses set webViewUrl there before loadWebView reads it.
        init()
        if (!isWebViewLoaded) {
            isWebViewLoaded = true
            loadWebView()
        }
    }

    override fun onDestroy() {
        // Listener is cleared and the WebView destroyed before super.onDestroy.
        binding.close.removeOnClickListener()
        binding.webView.destroy()
        super.onDestroy()
    }

    /**
     * If webView can go back (ie. has history of navigation), webView.goBack is called
     * otherwise, onBackPressed is called
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // Back walks the page history first; only without history does the default back handling
        // run.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        }
        else {
            super.onBackPressed()
        }
    }

    /**
     * Init webview settings
     */
    open fun init() {
        val webSettings = binding.webView.settings
        // File and content access stay off, and popups are blocked; only JavaScript is enabled.
        webSettings.allowContentAccess = false
        webSettings.allowFileAccess = false
        webSettings.javaScriptCanOpenWindowsAutomatically = false
        webSettings.javaScriptEnabled = true
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = true
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false
        binding.webView.webChromeClient = WebChromeClient()
    }

    /**
     * Load web view url
     */
    open fun loadWebView() {
        binding.webView.loadUrl(webViewUrl)
    }
}
