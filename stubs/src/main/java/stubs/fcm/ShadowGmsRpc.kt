// Stand-in for the host that issues a device's Firebase Cloud Messaging push token (Google Play
// services and Google's servers; the messaging library's Java part is the real one): a Robolectric
// shadow of the library's GmsRpc, whose getToken() answers a new registration token for the app's
// sender id. FirebaseMessaging keeps it in its store, hands it to getToken() callers and passes it
// to the app's messaging service (onNewToken), as on a device. Switched on, with
// com.google.firebase.messaging instrumented, in appligares/src/test/resources/robolectric.properties.
package stubs.fcm

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.util.UUID
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.util.ReflectionHelpers

@Implements(className = "com.google.firebase.messaging.GmsRpc", isInAndroidSdk = false)
class ShadowGmsRpc {
    @RealObject
    lateinit var rpc: Any

    @Implementation
    fun getToken(): Task<String> {
        val app = ReflectionHelpers.getField<FirebaseApp>(rpc, "app")
        return Tasks.forResult("${app.options.gcmSenderId}:${UUID.randomUUID()}")
    }
}
