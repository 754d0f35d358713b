/*
 * Models the widget's state as loading, success with a list of PivServices, or unavailable; every
 * case keeps its PivWidgetData.
 */
package com.quavinia.digitalfactory.appliGares.presentation.widget

import com.quavinia.digitalfactory.domain.piv.PivServices
import kotlinx.serialization.Serializable

/**
 * Sealed and serializable, so a whole state can be encoded and decoded back to its specific
 * subtype.
 */
@Serializable
sealed class PivWidgetState {

    @Serializable
    data class Loading(val pivWidgetData: PivWidgetData) : PivWidgetState()

    @Serializable
    data class Success(
        val pivWidgetData: PivWidgetData,
        val data: List<PivServices>,
    ) : PivWidgetState()

    @Serializable
    data class Unavailable(val pivWidgetData: PivWidgetData) : PivWidgetState()
}
