package com.quavinia.digitalfactory.ares.presentation.common.views.headbands

/** Called once a head band has left the screen. */
interface HeadBandsBarDismissListener {
    fun onDismiss()
}
