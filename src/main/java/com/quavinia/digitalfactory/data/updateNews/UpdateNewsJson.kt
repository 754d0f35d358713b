/*
 * One new-feature entry as parsed by Gson; every field is nullable because keys may be absent, and
 * the imgUrl key fills imageUrl.
 */
package com.quavinia.digitalfactory.data.updateNews

import com.google.gson.annotations.SerializedName

data class UpdateNewsJson(
    @SerializedName("title")
    val title: String?,

    @SerializedName("description")
    val description: String?,

    @SerializedName("imgUrl")
    val imageUrl: String?,

    @SerializedName("lotifyUrl")
    val lotifyUrl: String?
)
