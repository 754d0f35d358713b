/*
 * One reservation entry read by Gson, whose JSON keys codeClasse and libelleClasse fill classCode
 * and classLabel.
 */
package com.quavinia.digitalfactory.data.piv

import com.google.gson.annotations.SerializedName

data class ReservationElement(
    @SerializedName("codeClasse")
    val classCode: String?,

    @SerializedName("libelleClasse")
    val classLabel: String?,

    @SerializedName("type")
    val type: String?
)
