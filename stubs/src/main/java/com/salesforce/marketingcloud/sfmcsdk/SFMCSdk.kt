// Stand-in for the Salesforce Marketing Cloud SDK (com.salesforce.marketingcloud.sfmcsdk.SFMCSdk),
// which the registry does not serve. configure() builds the SDK (and its push module when
// configured) and reports success; requestSdk callbacks wait for it, then run on the caller's
// thread. Tracked events are kept in memory and logged; nothing goes to the network.
package com.salesforce.marketingcloud.sfmcsdk

import android.content.Context
import android.util.Log
import com.salesforce.marketingcloud.sfmcsdk.components.events.Event
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface

class InitializationStatus internal constructor(val status: Int) {
    companion object {
        const val SUCCESS = 1
        const val FAILURE = -1
    }
}

fun interface SFMCSdkReadyListener {
    fun ready(sdk: SFMCSdk)
}

fun interface PushModuleReadyListener {
    fun ready(module: PushModuleInterface)
}

fun interface InitializationListener {
    fun onInitialized(status: InitializationStatus)
}

class SFMCSdk private constructor(context: Context, config: SFMCSdkModuleConfig) {

    private val pushModule: PushModuleInterface? = config.pushModuleConfig?.let {
        PushModuleInterface(
            context,
            it,
            context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE),
        )
    }

    val identity = Identity { pushModule?.registrationManager }

    /** Runs the callback with the push module; does nothing when no push module is configured. */
    fun mp(listener: PushModuleReadyListener) {
        pushModule?.let { listener.ready(it) }
    }

    companion object {
        private const val TAG = "SFMCSdk"
        private const val PREFERENCES_NAME = "marketing_cloud"
        private val pending = mutableListOf<SFMCSdkReadyListener>()
        private val trackedEvents = mutableListOf<Event>()

        @Volatile
        private var sdk: SFMCSdk? = null

        @JvmStatic
        fun configure(context: Context, config: SFMCSdkModuleConfig, listener: InitializationListener? = null) {
            val created = SFMCSdk(context.applicationContext, config)
            val waiting = synchronized(pending) {
                sdk = created
                pending.toList().also { pending.clear() }
            }
            listener?.onInitialized(InitializationStatus(InitializationStatus.SUCCESS))
            waiting.forEach { it.ready(created) }
        }

        @JvmStatic
        fun requestSdk(listener: SFMCSdkReadyListener) {
            val ready = synchronized(pending) { sdk ?: null.also { pending.add(listener) } }
            ready?.let { listener.ready(it) }
        }

        @JvmStatic
        fun track(vararg events: Event) {
            synchronized(trackedEvents) { trackedEvents.addAll(events) }
            events.forEach { Log.i(TAG, "track $it") }
        }
    }
}
