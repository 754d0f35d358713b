// Stand-in for the Didomi consent SDK (io.didomi.sdk.Didomi), which the registry does not serve.
// The consent of each vendor is kept in SharedPreferences. initialize() opens them and turns
// ready on the main looper, running the onReady callbacks; the notice is a plain AlertDialog
// (agree, disagree, preferences) whose buttons store the choice and call the registered
// listeners. The notice's vendors are the two services the apps send data to.
package io.didomi.sdk

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import io.didomi.sdk.events.EventListener
import io.didomi.sdk.events.NoticeClickAgreeEvent
import io.didomi.sdk.events.NoticeClickDisagreeEvent
import io.didomi.sdk.events.PreferencesClickAgreeToAllEvent
import io.didomi.sdk.events.PreferencesClickDisagreeToAllEvent
import io.didomi.sdk.events.PreferencesClickSaveChoicesEvent
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

fun interface DidomiCallable {
    fun call()
}

class Vendor(val id: String, val name: String)

class CurrentUserStatus(val vendors: Map<String, VendorStatus>) {
    class VendorStatus(val id: String, val enabled: Boolean)
}

class Didomi private constructor() {

    private val mainHandler = Handler(Looper.getMainLooper())
    private val listeners = CopyOnWriteArrayList<EventListener>()
    private val readyCallbacks = mutableListOf<DidomiCallable>()
    private val errorCallbacks = mutableListOf<DidomiCallable>()
    private var preferences: SharedPreferences? = null
    private var failed = false
    private var uiActivity: WeakReference<Activity>? = null

    var isReady = false
        private set

    /**
     * This stub fixes the vendor list; the SDK builds it from the configuration it loads for the
     * API key.
     */
    val requiredVendors: Set<Vendor> = linkedSetOf(
        Vendor("salesforce", "Salesforce Marketing Cloud"),
        Vendor("piano", "Piano Analytics"),
    )

    /** True once the user has made a choice for at least one vendor. */
    val hasAnyStatus: Boolean
        get() = requiredVendors.any { preferences?.contains(key(it)) == true }

    /** The vendors the user has made a choice for, by id. */
    val currentUserStatus: CurrentUserStatus
        get() {
            val prefs = preferences
            // The SDK's status also covers purposes, while this stub's holds only vendors, and
            // only those with a stored choice.
            val vendors = requiredVendors
                .filter { prefs?.contains(key(it)) == true }
                .associate { it.id to CurrentUserStatus.VendorStatus(it.id, prefs!!.getBoolean(key(it), false)) }
            return CurrentUserStatus(vendors)
        }

    fun initialize(application: Application, parameters: DidomiInitializeParameters) {
        if (parameters.apiKey.isBlank()) {
            failed = true
            val callbacks = errorCallbacks.toList()
            errorCallbacks.clear()
            callbacks.forEach { it.call() }
            throw IllegalArgumentException("Didomi API key is missing")
        }
        preferences = application.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
        // This stub loads nothing over the network: ready follows on the next main-looper turn,
        // and only a blank key leads to the error callbacks, whereas the SDK also reports a failed
        // configuration load through onError.
        mainHandler.post {
            isReady = true
            val callbacks = readyCallbacks.toList()
            readyCallbacks.clear()
            callbacks.forEach { it.call() }
            showNoticeIfNeeded()
        }
    }

    fun onReady(callback: DidomiCallable) {
        if (isReady) callback.call() else readyCallbacks.add(callback)
    }

    fun onError(callback: DidomiCallable) {
        if (failed) callback.call() else errorCallbacks.add(callback)
    }

    fun addEventListener(listener: EventListener) {
        listeners.add(listener)
    }

    fun removeEventListener(listener: EventListener) {
        listeners.remove(listener)
    }

    /** Shows the notice on this activity once ready, when the user has made no choice yet. */
    fun setupUI(activity: Activity) {
        uiActivity = WeakReference(activity)
        if (isReady) showNoticeIfNeeded()
    }

    fun forceShowNotice(activity: Activity) {
        showNotice(activity)
    }

    /** Disables every vendor; returns true when this changed the stored status. */
    fun setUserDisagreeToAll(): Boolean {
        val prefs = preferences ?: return false
        val changed = requiredVendors.any { !prefs.contains(key(it)) || prefs.getBoolean(key(it), false) }
        store(requiredVendors.associateWith { false })
        return changed
    }

    private fun showNoticeIfNeeded() {
        val activity = uiActivity?.get() ?: return
        if (!hasAnyStatus) showNotice(activity)
    }

    /**
     * This stub shows a plain AlertDialog with fixed English texts instead of the SDK's own notice
     * screens.
     */
    private fun showNotice(activity: Activity) {
        if (activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setTitle("Your consent")
            .setMessage(requiredVendors.joinToString("\n") { it.name })
            .setCancelable(false)
            .setPositiveButton("Agree") { _, _ ->
                store(requiredVendors.associateWith { true })
                listeners.forEach { it.noticeClickAgree(NoticeClickAgreeEvent()) }
            }
            .setNegativeButton("Disagree") { _, _ ->
                store(requiredVendors.associateWith { false })
                listeners.forEach { it.noticeClickDisagree(NoticeClickDisagreeEvent()) }
            }
            .setNeutralButton("Preferences") { _, _ -> showPreferences(activity) }
            .show()
    }

    private fun showPreferences(activity: Activity) {
        if (activity.isFinishing) return
        val vendors = requiredVendors.toList()
        val checked = BooleanArray(vendors.size) { preferences?.getBoolean(key(vendors[it]), false) == true }
        AlertDialog.Builder(activity)
            .setTitle("Preferences")
            .setCancelable(false)
            .setMultiChoiceItems(vendors.map { it.name }.toTypedArray(), checked) { _, which, isChecked ->
                checked[which] = isChecked
            }
            .setPositiveButton("Save") { _, _ ->
                store(vendors.indices.associate { vendors[it] to checked[it] })
                listeners.forEach { it.preferencesClickSaveChoices(PreferencesClickSaveChoicesEvent()) }
            }
            .setNeutralButton("Agree to all") { _, _ ->
                store(requiredVendors.associateWith { true })
                listeners.forEach { it.preferencesClickAgreeToAll(PreferencesClickAgreeToAllEvent()) }
            }
            .setNegativeButton("Disagree to all") { _, _ ->
                store(requiredVendors.associateWith { false })
                listeners.forEach { it.preferencesClickDisagreeToAll(PreferencesClickDisagreeToAllEvent()) }
            }
            .show()
    }

    private fun store(choices: Map<Vendor, Boolean>) {
        val editor = preferences?.edit() ?: return
        choices.forEach { (vendor, enabled) -> editor.putBoolean(key(vendor), enabled) }
        editor.apply()
    }

    private fun key(vendor: Vendor) = "vendor_" + vendor.id

    companion object {
        private const val PREFERENCES_NAME = "didomi_consents"
        private val sharedInstance by lazy { Didomi() }

        @JvmStatic
        fun getInstance(): Didomi = sharedInstance
    }
}
