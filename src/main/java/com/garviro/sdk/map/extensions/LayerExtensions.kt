/*
 * Reads and writes the filter expression of fill, line, symbol and circle layers by dispatching on
 * the runtime layer type.
 */
package com.garviro.sdk.map.extensions

import com.garviro.sdk.core.internal.helpers.Logger
import org.maplibre.android.style.expressions.Expression
import org.maplibre.android.style.layers.CircleLayer
import org.maplibre.android.style.layers.FillLayer
import org.maplibre.android.style.layers.Layer
import org.maplibre.android.style.layers.LineLayer
import org.maplibre.android.style.layers.SymbolLayer

internal fun Layer.getFilter(): Expression? {
    return when (this) {
        is FillLayer -> this.filter
        is LineLayer -> this.filter
        is SymbolLayer -> this.filter
        is CircleLayer -> this.filter
        else -> {
            // Any other layer type logs an error and returns null; FilterHelper then falls back to
            // a filter that is always true.
            Logger.e("Cannot handle the layer type of $this"); null
        }
    }
}

/**
 * Other layer types are ignored here without any log, unlike getFilter.
 */
internal fun Layer.setFilter(newFilter: Expression) {
    when (this) {
        is FillLayer -> this.setFilter(newFilter)
        is LineLayer -> this.setFilter(newFilter)
        is SymbolLayer -> this.setFilter(newFilter)
        is CircleLayer -> this.setFilter(newFilter)
    }
}
