/*
 * Builds the MapLibre filter for an indoor layer. It combines the layer's existing filter with a
 * building and level test. For the two POI layers it also adds id membership tests over the sets
 * held in the shared DataStore. createFilter is the entry point, and each private builder returns
 * one clause that it joins with all. POI ids are matched against each feature's "pinpoint"
 * property. The POI sets are copied into literals when the filter is built, so a changed set takes
 * effect only once the filter is rebuilt.
 */
package com.garviro.sdk.map.helpers

import com.garviro.sdk.core.internal.helpers.Logger
import com.garviro.sdk.core.internal.model.DataStore
import com.garviro.sdk.core.model.entities.PointOfInterest
import com.garviro.sdk.map.extensions.getFilter
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.double
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import org.maplibre.android.style.expressions.Expression
import org.maplibre.android.style.layers.Layer
import org.maplibre.android.style.layers.Property
import org.maplibre.android.style.layers.PropertyFactory

internal object FilterHelper {

    /**
     * A getter, so DataStore.shared is looked up on every access rather than captured once.
     */
    private val dataStore get() = DataStore.shared

    /**
     * The expression is returned, not set on the layer; the only change made to the layer here is
     * forcing the selected-POIs layer visible.
     */
    internal fun createFilter(layer: Layer, buildingId: Int?, level: Float?): Expression {
        val initialFilter = getInitialFilter(layer.getFilter())
        val levelsFilter = createLevelsFilter(buildingId, level)

        return when (layer.id) {
            // Make sure that selected POIs are always shown
            MapConstants.Indoor.Layer.SELECTED_POIS -> {
                layer.setProperties(PropertyFactory.visibility(Property.VISIBLE))

                // Only show selected POIs that are neither hidden nor filtered out
                Expression.all(initialFilter, levelsFilter, createSelectedPOIsFilter(), createHiddenPOIsFilter(), createFilteredPOIsFilter())
            }
            MapConstants.Indoor.Layer.POIS -> {
                // Hide POIs hidden for selection, hidden POIs and filtered out POIs
                Expression.all(initialFilter, levelsFilter, createHiddenForSelectionPOIsFilter(), createHiddenPOIsFilter(), createFilteredPOIsFilter())
            }
            else -> Expression.all(initialFilter, levelsFilter)
        }
    }

    /**
     * Takes element 1 of the JSON array produced by the expression's toString. A null filter,
     * output that is not an array, or an array with fewer than two elements throws, which is
     * caught and replaced with literal true, meaning no restriction.
     */
    private fun getInitialFilter(expression: Expression?): Expression {
        val elements = try {
            Json.parseToJsonElement(expression.toString()).jsonArray[1]
        } catch (t: Throwable) {
            Logger.e("Failed to parse initial filter with error: $t"); return Expression.literal(true)
        }
        // The checks run in order, so content "1" becomes an int literal and "1.5" becomes a
        // double literal.
        if (elements is JsonPrimitive) {
            when {
                elements.booleanOrNull != null -> return Expression.literal(elements.boolean)
                elements.intOrNull != null -> return Expression.literal(elements.int)
                elements.doubleOrNull != null -> return Expression.literal(elements.double)
                elements.isString -> return Expression.literal(elements.content)
            }
        }
        // Arrays, objects, JSON null and unmatched primitives pass through as raw JSON.
        return Expression.raw(elements.toString())
    }

    private fun createHiddenPOIsFilter(): Expression {
        return createPOIsFilter(dataStore.hiddenPOIs)
    }

    private fun createHiddenForSelectionPOIsFilter(): Expression {
        return createPOIsFilter(dataStore.hiddenPOIsForSelection)
    }

    private fun createFilteredPOIsFilter(): Expression {
        return createPOIsFilter(dataStore.filteredPOIs)
    }

    /**
     * Keeps features whose pinpoint is not among the given ids; features without pinpoint are kept
     * too, and an empty collection excludes nothing.
     */
    private fun createPOIsFilter(pois: Collection<PointOfInterest>): Expression {
        val ids = pois.map { it.id }
        return Expression.not(Expression.`in`(Expression.get("pinpoint"), Expression.literal(ids.toIntArray())))
    }

    /**
     * The inverse of createPOIsFilter: only listed ids pass, so with no selected POIs the selected
     * layer shows nothing.
     */
    private fun createSelectedPOIsFilter(): Expression {
        val ids = dataStore.selectedPOIs.map { it.id }
        return Expression.`in`(Expression.get("pinpoint"), Expression.literal(ids.toIntArray()))
    }

    /**
     * A feature passes when it has no building_id or a matching one, and either has none of level,
     * min_level and max_level, or matches a range or single-level form. For example, at level 2.0
     * a feature with min_level 1 and max_level 3 passes, a feature whose level is the string "2"
     * passes through toNumber, and a feature with only min_level fails both forms.
     */
    private fun createLevelsFilter(buildingId: Int?, level: Float?): Expression {
        if (buildingId != null && level != null) {
            // all building_id and level rules must be true
            return Expression.all(
                // building_id must match the current building
                Expression.any(
                    Expression.not(Expression.has("building_id")), // has no building_id field
                    Expression.eq(Expression.get("building_id"), buildingId)
                ),
                // "all" rule is true or one of other rules are true, depending on different cases
                Expression.any(
                    // no level rules
                    Expression.all(
                        Expression.not(Expression.has("level")),
                        Expression.not(Expression.has("min_level")),
                        Expression.not(Expression.has("max_level"))
                    ),
                    // at least one level rule is true
                    Expression.any(
                        // handle level segments, within the range [min_level, max_level] (both inclusive)
                        Expression.all(
                            Expression.has("min_level"),
                            Expression.has("max_level"),
                            Expression.lte(Expression.get("min_level"), level),
                            Expression.gte(Expression.get("max_level"), level)
                        ),
                        // handle single levels
                        Expression.all(
                            Expression.has("level"),
                            Expression.eq(Expression.toNumber(Expression.get("level")), level)
                        )
                    )
                )
            )
        }

        // If either argument is null, building and level filtering is switched off entirely.
        return Expression.literal(true)
    }
}
