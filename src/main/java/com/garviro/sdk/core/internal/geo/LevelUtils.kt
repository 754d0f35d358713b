/*
 * Models a level as a list of floats: empty means undefined, one value is a fixed level, and two
 * values are a lower and an upper bound. The size predicates classify each list, and equals,
 * union, contains, intersection and diff branch on those shapes. intersects is built on
 * intersection, which in turn uses equals and contains. Results keep the same shapes, and a range
 * whose bounds meet collapses to a single value. Levels can be written to Gson JSON either as
 * named fields or as a plain array.
 */
package com.garviro.sdk.core.internal.geo

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import kotlin.math.max
import kotlin.math.min

/**
 * Utilities to work with level.
 * -> fixed level: level list contains only one value
 * -> range level: level list contains 2 value, lower bound is the min level, upper bound is the max level
 * -> nothing: level list is empty
 */
internal object LevelUtils {
    fun isNotDefined(level: List<Float>): Boolean {
        return level.isEmpty()
    }

    fun isUnique(level: List<Float>): Boolean {
        return level.size == 1
    }

    fun isRange(level: List<Float>): Boolean {
        return level.size == 2
    }

    /**
     * toList builds a new list, so intersection never hands back the caller's own argument.
     */
    fun clone(level: List<Float>): List<Float> {
        return level.toList()
    }

    fun equals(l1: List<Float>, l2: List<Float>): Boolean {
        return when {
            l1 == l2 -> true
            isNotDefined(l1) && isNotDefined(l2) -> true
            isUnique(l1) && isUnique(l2) -> l1[0] == l2[0]
            isRange(l1) && isRange(l2) -> l1[0] == l2[0] && l1[1] == l2[1]
            else -> false
        }
    }

    /**
     * Returns the smallest level covering both inputs. For example, [1] and [3, 5] give min 1 and
     * max 5, so the result is [1, 5]. An undefined side is ignored, so the other list is returned
     * as it is.
     */
    fun union(l1: List<Float>, l2: List<Float>): List<Float> {
        if (isNotDefined(l1) && isNotDefined(l2)) return emptyList()
        if (isNotDefined(l1)) return l2
        if (isNotDefined(l2)) return l1

        var _min: Float
        var _max: Float
        if (isUnique(l1) && isUnique(l2)) {
            _min = min(
                l1[0],
                l2[0]
            )
            _max = max(
                l1[0],
                l2[0]
            )
        } else if (isUnique(l1) && isRange(l2)) {
            _min = min(
                l1[0],
                l2[0]
            )
            _max = max(
                l1[0],
                l2[1]
            )
        } else if (isRange(l1) && isUnique(l2)) {
            _min = min(
                l1[0],
                l2[0]
            )
            _max = max(
                l1[1],
                l2[0]
            )
        } else if (isRange(l1) && isRange(l2)) {
            _min = min(
                l1[0],
                l2[0]
            )
            _max = max(
                l1[1],
                l2[1]
            )
        } else {
            throw Exception("this should never happen")
        }
        // Equal bounds collapse to a fixed level, so [2] and [2] give [2], not [2, 2].
        return if (_min == _max) listOf(_min) else listOf(_min, _max)
    }

    /**
     * A range holds a fixed level lying within its inclusive bounds, so [0, 3] contains [2].
     * Identical levels are accepted first through equals, and two different fixed levels never
     * contain each other.
     */
    fun contains(container: List<Float>, targeted: List<Float>): Boolean {
        return when {
            equals(container, targeted) -> true
            isRange(container) -> when {
                isRange(targeted) -> container[0] <= targeted[0] && container[1] >= targeted[1]
                isNotDefined(targeted) -> false
                else -> container[0] <= targeted[0] && container[1] >= targeted[0]
            }
            isNotDefined(container) || isNotDefined(targeted) -> false
            isUnique(container) && isUnique(targeted) -> false
            else -> container[0] <= targeted[0] && container[0] >= targeted[1]
        }
    }

    fun intersects(l1: List<Float>, l2: List<Float>): Boolean {
        // Two undefined levels count as intersecting even though their intersection is empty.
        if (isNotDefined(l1) && isNotDefined(l2)) return true
        return intersection(l1, l2).isNotEmpty()
    }

    fun intersection(l1: List<Float>, l2: List<Float>): List<Float> {
        if (isNotDefined(l1) || isNotDefined(l2)) return emptyList()
        if (equals(l1, l2)) return clone(l1)
        if (isUnique(l1) && isUnique(l2)) {
            return if (l1[0] == l2[0]) clone(l1) else emptyList()
        }
        if (isRange(l1) && isUnique(l2)) {
            return if (contains(l1, l2)) clone(l2) else emptyList()
        }
        if (isUnique(l1) && isRange(l2)) {
            return if (contains(l2, l1)) clone(l1) else emptyList()
        }
        // For two ranges, the overlap runs from the larger lower bound (held in max) to the
        // smaller upper bound (held in min). So [0, 3] and [2, 5] give [2, 3], while [0, 1] and
        // [2, 5] give 1 < 2 and so return empty.
        val max = max(
            l1[0],
            l2[0]
        )
        val min = min(
            l1[1],
            l2[1]
        )
        if (min < max) return emptyList()
        return if (max == min) listOf(max) else listOf(
            max,
            min
        )
    }

    /**
     * Return a diff level for a move from a source to targeted
     */
    fun diff(lhs: List<Float>, rhs: List<Float>): Float? {
        if (equals(lhs, rhs)) return 0f
        if (isUnique(lhs) && isUnique(rhs)) {
            return rhs[0] - lhs[0]
        }
        if (isRange(lhs) && isUnique(rhs)) {
            // Moving from a range to one of its ends is measured from the opposite end. So [0, 2]
            // to [0] gives -2, and [0, 2] to [2] gives 2.
            if (lhs[0] == rhs[0]) return rhs[0] - lhs[1]
            return if (lhs[1] == rhs[0]) rhs[0] - lhs[0] else null
        }
        if (isRange(rhs) && isUnique(lhs)) {
            // From a fixed level to a range starting there, the step reaches the far end: [0] to
            // [0, 2] gives 2.
            if (lhs[0] == rhs[0]) return rhs[1] - lhs[0]
            if (lhs[0] == rhs[1]) return rhs[0] - lhs[0]
        }
        // Null means no step can be derived, for example [1] to [3, 5].
        return null
    }

    /**
     * An undefined level yields an empty object.
     */
    fun levelsToJsonObject(levels: List<Float>): JsonObject {
        val json = JsonObject()
        if (isUnique(levels)) {
            json.add("level", JsonPrimitive(levels[0]))
        } else if (isRange(levels)) {
            json.add("min_level", JsonPrimitive(levels[0]))
            json.add("max_level", JsonPrimitive(levels[1]))
        }
        return json
    }

    fun levelsToJsonArray(levels: List<Float>): JsonArray {
        // Values are written in list order, so a range keeps its lower bound first.
        val json = JsonArray()
        levels.forEach { number ->
            json.add(JsonPrimitive(number.toFloat()))
        }
        return json
    }
}
