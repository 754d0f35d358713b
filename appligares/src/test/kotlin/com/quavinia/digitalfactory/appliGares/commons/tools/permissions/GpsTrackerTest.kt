/*
 * Checks that a GpsTracker built on a Robolectric activity no longer appears among the
 * application's registered broadcast receivers once that activity is destroyed, so the tracker's
 * registration ends with the screen.
 */
package com.quavinia.digitalfactory.appliGares.commons.tools.permissions

import androidx.activity.ComponentActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GpsTrackerTest {

    @Test
    fun trackerOfADestroyedScreen_noLongerListensToGpsChanges() {
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val tracker = GpsTracker(screen.get())

        screen.destroy()
        // The check compares by identity because the tracker itself is the receiver the shadow
        // lists.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).registeredReceivers.none { it.broadcastReceiver === tracker })
    }
}
