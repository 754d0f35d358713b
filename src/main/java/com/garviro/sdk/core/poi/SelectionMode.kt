package com.garviro.sdk.core.poi

enum class SelectionMode {

    /**
     * Enables selecting a single PointOfInterest at a time
     */

    SINGLE,

    /**
     * Enables selecting multiple PointOfInterest
     */

    MULTIPLE,

    ;

    val isSingle: Boolean get() = this == SINGLE
    val isMultiple: Boolean get() = this == MULTIPLE

    fun next(): SelectionMode {
        // The modulo wraps the last entry back to the first, so SINGLE goes to MULTIPLE and
        // MULTIPLE goes back to SINGLE.
        return entries[(ordinal + 1) % entries.size]
    }

}
