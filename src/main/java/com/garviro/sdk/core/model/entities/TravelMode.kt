/*
 * Models walking, cycling and driving as travel modes, each carrying a fixed name and a routing
 * preference, and only Bike lets the caller pick its preference. TravelModeSerializer writes the
 * name and rebuilds a mode through fromString.
 */
package com.garviro.sdk.core.model.entities

import com.garviro.sdk.core.internal.helpers.IStringConvertibleCompact

@kotlinx.serialization.Serializable(with = TravelModeSerializer::class)
sealed class TravelMode(val preference: Preference, val name: String) : IStringConvertibleCompact {

    @kotlinx.serialization.Serializable
    enum class Preference {
        DEFAULT,
        SAFEST,
        FASTEST,
        TOURISM
    }

    /**
     * For example, Bike(Preference.SAFEST) gives "[BIKE, SAFEST]".
     */
    override fun toStringCompact() = "[$name, ${preference.name}]"

    companion object {
        @Suppress("FunctionName")
        internal fun fromString(serializableName: String): TravelMode {
            // Builds a fresh instance with the default preference for each known name; any other
            // string throws SerializationException.
            return when (serializableName) {
                "WALK" -> Walk()
                "BIKE" -> Bike()
                "CAR" -> Car()
                else -> throw kotlinx.serialization.SerializationException("Received unknown serializable name - $serializableName")
            }
        }
    }

    class Walk : TravelMode(Preference.DEFAULT, "WALK")
    class Bike(preference: Preference = Preference.DEFAULT) : TravelMode(preference, "BIKE")
    class Car : TravelMode(Preference.DEFAULT, "CAR")
}
