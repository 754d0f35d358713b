/*
 * Checks the link-to-page path in two stages. The intent a caller activity emits through
 * goToWebViewActivity is captured from its shadow. That same intent then builds WebViewActivity,
 * whose WebView must report the URL as its last load.
 */
package com.quavinia.digitalfactory.appliGares.presentation.webview

import android.app.Activity
import android.webkit.WebView
import com.quavinia.digitalfactory.appliGares.R
import com.quavinia.digitalfactory.appliGares.commons.os.goToWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** In the real MaGareApplication: the page viewer loads the URL its callers send. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    @Test
    fun pageViewer_loadsTheUrlItsCallerSends() {
        // the settings screen opens a link through goToWebViewActivity
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        caller.goToWebViewActivity("https://magare.example/cgu")
        // nextStartedActivity hands back the intent Robolectric recorded instead of launching an
        // activity; without it the page viewer would be built with no URL.
        val intent = shadowOf(caller).nextStartedActivity

        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()

        assertEquals("https://magare.example/cgu", shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }
}
