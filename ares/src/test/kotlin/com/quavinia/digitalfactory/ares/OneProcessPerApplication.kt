package com.quavinia.digitalfactory.ares

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import org.threeten.bp.zone.ZoneRulesInitializer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * On a device AresApplication.onCreate runs first in a fresh process. Robolectric creates an
 * application for every test in one JVM, where earlier tests have already set the time-zone rules
 * up (threetenbp allows that once per process), so AndroidThreeTen.init in the next
 * AresApplication would throw. Before each application is created, the rules count as not yet
 * set up, as in a new process.
 */
class OneProcessPerApplication : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        val initialized = ZoneRulesInitializer::class.java.getDeclaredField("INITIALIZED")
        initialized.isAccessible = true
        (initialized.get(null) as AtomicBoolean).set(false)
        val initializer = ZoneRulesInitializer::class.java.getDeclaredField("INITIALIZER")
        initializer.isAccessible = true
        (initializer.get(null) as AtomicReference<*>).set(null)
    }
}
