/*
 * Shows a station page in a WebView. newIntent packs the URL into a parcelable Args, and the
 * activity reads it back through the args delegate. On every resume the activity configures the
 * WebView, copies the URL from Args, shows the overlay and loader, and loads the page. The system
 * back key and the on-screen back icon both step back through the WebView history first, and they
 * only close the activity when there is no page left to go back to.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.trains.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.show
import com.quavinia.digitalfactory.ares.presentation.common.os.unsafeLazy
import com.quavinia.digitalfactory.ares.presentation.common.tools.navigation.args
import com.quavinia.digitalfactory.ares.presentation.common.tools.navigation.withArgs
import com.quavinia.digitalfactory.ares.presentation.ui.trains.PivWebClient

class PivDetailsWebViewActivity : AppCompatActivity() {
    companion object {
        /**
         * A null URL becomes an empty string because Args.stationUrl is non-null and the Parcel
         * constructor asserts a non-null read.
         */
        fun newIntent(caller: Context, stationUrl: String?): Intent =
            Intent(caller, PivDetailsWebViewActivity::class.java).withArgs(Args(stationUrl ?: ""))
    }

    private val args: Args by args()
    private val webView: WebView by unsafeLazy { findViewById<WebView>(R.id.webviewPiv) }
    private val webViewOverlay: View by unsafeLazy { findViewById<View>(R.id.webview_overlay) }
    private val webViewLoader: ProgressBar by unsafeLazy { findViewById<ProgressBar>(R.id.webview_loader) }
    private var webViewUrl: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_piv_details_web_view)
    }

    override fun onResume() {
        super.onResume()
        // init must run before loadUrl because it copies args.stationUrl into webViewUrl; swapping
        // them would make the first resume load the empty initial value.
        init()
        loadUrl(webViewUrl)
    }

    override fun onBackPressed() {
        // Pages visited inside the WebView are walked back one by one before the activity itself
        // is left.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    fun init() {
        with(webView.settings) {
            allowContentAccess = false
            allowFileAccess = false
            javaScriptCanOpenWindowsAutomatically = false
            javaScriptEnabled = true
            loadWithOverviewMode= true
            useWideViewPort = true
        }
        webView.webChromeClient = WebChromeClient()
        // PivWebClient gets the same overlay and loader views that loadUrl shows, together with
        // the app assets.
        webView.webViewClient = PivWebClient(assets, webViewOverlay, webViewLoader)

        webViewUrl = args.stationUrl

        val icBackPiv = findViewById<ImageView>(R.id.icBackPiv)
        // The on-screen icon reuses onBackPressed, so it follows the same WebView-history rule as
        // the system back key.
        icBackPiv.setOnClickListener {
            onBackPressed()
        }
    }

    private fun loadUrl(url: String) {
        webViewOverlay.show()
        webViewLoader.show()
        webView.loadUrl(url)
    }

    private data class Args(
        val stationUrl: String
    ) : Parcelable {
        /**
         * Reads the single string in the order writeToParcel wrote it; the assertion holds because
         * newIntent never passes null.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(stationUrl)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Args> {
            override fun createFromParcel(parcel: Parcel): Args {
                return Args(parcel)
            }

            override fun newArray(size: Int): Array<Args?> {
                return arrayOfNulls(size)
            }
        }
    }
}
