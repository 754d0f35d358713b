/*
 * Checks that a location fix from the fused provider reaches the listener queued through
 * requestLocation exactly once. The test feeds results straight into the requester's private
 * callback, so it never goes through a real location service.
 */
package app.location

import android.Manifest
import android.app.Application
import android.location.Location
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.telmeno.naosdk.api.LocationFix
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FusedLocationRequesterTest {

    @Test
    fun aFusedResultReachesTheQueuedListenerOnce() {
        val application: Application = RuntimeEnvironment.getApplication()
        // Robolectric starts with permissions denied, so fine location is granted before the
        // requester is built.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val fixes = mutableListOf<LocationFix>()
        val requester = FusedLocationRequester(application)
        requester.requestLocation { fix, _ -> fixes.add(fix) }
        // The private fusedCallback field is read by reflection. Renaming that field breaks this
        // test.
        val callback = FusedLocationRequester::class.java.getDeclaredField("fusedCallback")
            .apply { isAccessible = true }.get(requester) as LocationCallback
        val location = Location("fused").apply { latitude = 48.88; longitude = 2.355 }

        callback.onLocationResult(LocationResult.create(listOf(location)))
        // An identical second result is delivered. The expected list below has one pair, so the
        // listener must not be called again.
        callback.onLocationResult(LocationResult.create(listOf(location)))

        assertEquals(listOf(48.88 to 2.355), fixes.map { it.latitude to it.longitude })
    }
}
