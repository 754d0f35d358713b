package com.quavinia.digitalfactory.appliGares.presentation.pivCompose.basePivViewModel

/**
 * As a const this is inlined where it is used, so changing it requires recompiling its callers.
 */
const val MAX_COUNT_EMPTY_STATE_TO_IGNORE = 2
const val IS_PIV_TOOLTIP_SHOWN = "isPivTooltipShown"
