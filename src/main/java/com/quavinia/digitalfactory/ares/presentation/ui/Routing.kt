@file:JvmName("RouterKt")

package com.quavinia.digitalfactory.ares.presentation.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * Allow this [Context] to navigate to the destination
 * specified by [intent].
 */
fun <T> T.goTo(intent: Intent)
        where T : Context, T : Navigable =
    router.goTo(caller = this, intent = intent)

/**
 * Navigates the caller's navigation graph to destinationId, passing the optional args.
 */
fun <T> T.goTo(destinationId: Int, args: Bundle? = null)
        where T : Context, T : Navigable =
    router.goTo(this, destinationId, args)
