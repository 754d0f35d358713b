package com.quavinia.digitalfactory.data.station.remote.station

import com.google.gson.annotations.SerializedName

/**
 * Gson wrapper around one transporter's optional display style, read from the Presentation key.
 */
data class TransporterJson(
    @SerializedName("Presentation") val presentation: PresentationJson?
)
