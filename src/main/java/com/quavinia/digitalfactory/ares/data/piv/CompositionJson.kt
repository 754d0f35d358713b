/*
 * Gson model of a composition: the element list read from "element".
 */
package com.quavinia.digitalfactory.ares.data.piv

import com.google.gson.annotations.SerializedName

data class CompositionJson(
        @SerializedName("element")
        val elements: List<ElementJson>?)
