/*
 * Gson model of one composition element: its cars, orientation, nature code, head and tail car
 * numbering, material type and rang. Every field is nullable, so a missing JSON key leaves that
 * field null.
 */
package com.quavinia.digitalfactory.ares.data.piv

import com.google.gson.annotations.SerializedName

data class ElementJson(
        @SerializedName("voiture")
        val listCars: List<CarJson>?,
        @SerializedName("orientationElement")
        val orientationElement: String?,
        @SerializedName("codeNature")
        val codeNature: String?,
        @SerializedName("numerotationVoitureTete")
        val numberCarHead: String?,
        @SerializedName("numerotationVoitureQueue")
        val numberCarEnd: String?,
        @SerializedName("TypeMateriel")
        val categoryMateriel: String?,
        @SerializedName("rangElement")
        val rangElement: String?
        )
