package app.location

import android.app.Application
import com.telmeno.naosdk.api.external.NAOWakeUpRegistrationListener
import com.telmeno.naosdk.api.external.TNAOWAKEUP_REGISTER_STATUS
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(application = android.app.Application::class)
class GeofenceManagerTest {

    private val application: Application = RuntimeEnvironment.getApplication()

    @Test
    fun locationTimeoutComesFromTheSiteGeofenceMatchedWithoutCase() {
        application.getSharedPreferences("naosdk_secure_prefs", 0).edit()
            .putString("[naosdk]logs_app_key", "site-key").commit()
        val siteDir = File(application.getExternalFilesDir(".nao"), "site-key").apply { mkdirs() }
        File(siteDir, "app.json").writeText(
            """{"geofences": [{"name": "Gare-Nord", "lat": 48.88, "lon": 2.355, "radius": 150, "locationTimeout": 30}]}"""
        )
        val manager = GeofenceManager(application)

        assertEquals(30, manager.getLocationTimeout("gare-nord"))
        assertEquals(-1, manager.getLocationTimeout("gare-est"))
    }

    @Test
    fun noGpsGeofenceIsReportedAsARegistrationError() {
        val statuses = mutableListOf<TNAOWAKEUP_REGISTER_STATUS>()
        val manager = GeofenceManager(application)
        manager.setWakeUpListener(object : NAOWakeUpRegistrationListener {
            override fun onStatusChanged(status: TNAOWAKEUP_REGISTER_STATUS, message: String) {
                statuses.add(status)
            }
        })

        manager.registerGPSGeofences(ArrayList(), "geofences_provider")

        assertEquals(listOf(TNAOWAKEUP_REGISTER_STATUS.REGISTER_ERROR), statuses)
    }
}
