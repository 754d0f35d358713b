/*
 * Gson wrapper that maps the JSON "element" array to a nullable list of ElementJson.
 */
package com.quavinia.digitalfactory.data.piv

import com.google.gson.annotations.SerializedName

data class CompositionJson(@SerializedName("element") val elements: List<ElementJson>?)
