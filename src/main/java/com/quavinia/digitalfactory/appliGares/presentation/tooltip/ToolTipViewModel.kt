package com.quavinia.digitalfactory.appliGares.presentation.tooltip

const val TOOLTIP_TIMES_SEEN = "TOOLTIP_TIMES_SEEN"
/**
 * Compile-time constant, so every use is inlined as 3 at build time.
 */
const val MAX_TOOLTIP_APPEARANCE_TIMES = 3
