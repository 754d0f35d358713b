package com.quavinia.digitalfactory.appliGares.commons.os

import android.content.Context

// The two forms the WhatsApp bot buttons call, with the context passed first (a file of its own:
// on the JVM the first has the same signature as the Context extension).

fun handleWhatsAppClick(context: Context, url: String) = context.handleWhatsAppClick(url)

fun isAppInstalled(context: Context) = context.isAppInstalled()
