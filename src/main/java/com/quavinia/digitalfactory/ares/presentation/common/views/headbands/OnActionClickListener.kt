package com.quavinia.digitalfactory.ares.presentation.common.views.headbands

/** Tap on a head band. */
fun interface OnActionClickListener {
    fun onClick()
}
