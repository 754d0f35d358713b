/*
 * Wraps the JSON "sections" array as a list of ContentSectionJson entries.
 */
package com.quavinia.digitalfactory.data.stationdetails.remote.wallet

import com.google.gson.annotations.SerializedName

data class ItemContentJson(
    @SerializedName("sections")
    val sections: List<ContentSectionJson>? = emptyList(),
)
