/*
 * Opens ParkingActivity and ObotoActivity directly, each with only its URL extra, and checks the
 * URL loaded into the web view and the WebViewClient installed on it. @Config replaces the app's
 * Application with a plain Application, so both activities run without the app-level setup. For
 * parking, the page-finished callback is invoked by hand, and the test then checks that the loader
 * and overlay are hidden.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.essentials

import android.app.Application
import android.content.Intent
import android.view.View
import android.webkit.WebView
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.oboto.OBOTO_SERVICE_URL_ARG
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.oboto.ObotoActivity
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.oboto.ObotoWebClient
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.parking.PARKING_SERVICE_URL_ARG
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.parking.ParkingActivity
import com.quavinia.digitalfactory.ares.presentation.ui.essentials.parking.ParkingWebClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The partner services (Oboto, parking) open their page in the app's web view. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PartnerServicesTest {

    /**
     * Puts url under key and drives the activity through setup(), so the web view has been created
     * and loadUrl already called when it returns.
     */
    private fun <T : android.app.Activity> open(type: Class<T>, key: String, url: String): T {
        val intent = Intent(RuntimeEnvironment.getApplication(), type).putExtra(key, url)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun parkingLoadsItsUrlAndHidesTheLoaderWhenThePageIsDone() {
        val url = "https://parking.example/gare-de-lyon"
        val activity = open(ParkingActivity::class.java, PARKING_SERVICE_URL_ARG, url)

        val webView = activity.findViewById<WebView>(R.id.webview)
        // The shadow records the last URL passed to loadUrl, so this checks the extra reached the
        // web view unchanged.
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        val client = shadowOf(webView).webViewClient
        assertTrue(client is ParkingWebClient)
        assertTrue(webView.settings.javaScriptEnabled)

        // Robolectric's WebView fetches nothing, so onPageFinished never fires on its own and is
        // called directly on the installed client.
        client.onPageFinished(webView, url)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.webview_loader).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.webview_overlay).visibility)
    }

    @Test
    fun obotoLoadsItsUrlWithItsOwnClient() {
        val url = "https://oboto.example/station/87686006"
        val activity = open(ObotoActivity::class.java, OBOTO_SERVICE_URL_ARG, url)

        val webView = activity.findViewById<WebView>(R.id.webview)
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        // Oboto is only checked for its URL and client type; its page-finished behaviour is not
        // exercised.
        assertTrue(shadowOf(webView).webViewClient is ObotoWebClient)
    }
}
