/*
 * Holds whether the tooltip shows, its link URL and its dismissal; the initial value is hidden
 * with an empty URL.
 */
package com.quavinia.digitalfactory.appliGares.presentation.tooltip

data class ToolTipUiState(
    val isShouldShow: Boolean,
    val maGarePlusUrl: String,
    val isDismissed: Boolean = false
) {
    companion object {
        val initialValue = ToolTipUiState(false, "")
    }
}
