/*
 * Drives the settings activity as a user would. The activity is started from its intent and rows
 * are clicked by view id. The main looper is idled so navigation settles, and then the nav
 * controller's current destination and the next started activity are checked.
 */
package com.quavinia.digitalfactory.ares.presentation.ui.settings

import android.os.Looper
import android.view.View
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.quavinia.digitalfactory.ares.presentation.R
import com.quavinia.digitalfactory.ares.presentation.common.os.findNavController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The settings as the user meets it: the settings rows lead to credits and back, and to customer service's contact page. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {

    @Test
    fun backFromCreditsReturnsToSettingsAndCustomerServiceOpensTheContactPage() {
        val app = RuntimeEnvironment.getApplication()
        // The splash screen starts Firebase and sets the Remote Config defaults before any hub opens.
        FirebaseApp.initializeApp(app)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
        // setup() takes the activity from creation through to resumed, so its views and navigation
        // graph exist before the first click; the intent's arguments are positional and follow
        // newIntent's order.
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, SettingsActivity.newIntent(
            app, "Paris Gare de Lyon", "87686006", null, false, false, true, false, false, ""
        )).setup().get()

        settings.findViewById<View>(R.id.item_photo).performClick()
        // Navigation runs through the main looper, so the looper is idled before the destination
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.creditsPhotosFragment, settings.findNavController().currentDestination?.id)
        settings.findViewById<View>(R.id.credit_photo_icon_back).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The back icon must pop back inside the graph rather than finish the activity.
        assertFalse(settings.isFinishing)
        assertEquals(R.id.settingsFragment, settings.findNavController().currentDestination?.id)

        settings.findViewById<View>(R.id.item_service).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The contact row is on the customer service page, so it can only be found after the
        // previous click has been idled.
        settings.findViewById<View>(R.id.item_contact).performClick()
        // Robolectric records the activities started from the shadowed activity;
        // nextStartedActivity takes the oldest one not yet read.
        val contact = shadowOf(settings).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, contact?.component?.className)
        assertEquals(URL_FORM, contact.getStringExtra(WEB_VIEW_URL_ARG))
    }
}
