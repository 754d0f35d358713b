/*
 * Converts service JSON into domain objects, replacing each null optional field with an empty
 * string or an empty list so the domain model holds no nulls.
 */
package com.quavinia.digitalfactory.ares.data.essentials.service

import com.quavinia.digitalfactory.ares.domain.essentials.service.EssentialService
import com.quavinia.digitalfactory.ares.domain.essentials.service.EssentialServiceType

fun EssentialServiceJson.toEssentialService() =
        EssentialService(
                serviceName,
                id.toEssentialServiceType(),
                category?: "",
                serviceUrl ?: "",
                poiList ?: listOf()
        )


/**
 * Codes outside 1 to 6 fall back to OBOTO, so 2, 0 and 7 all yield OBOTO. The JSON id field is
 * what supplies this code.
 */
fun Int.toEssentialServiceType() : EssentialServiceType =
        when(this){
            1 -> EssentialServiceType.PMR
            2 -> EssentialServiceType.OBOTO
            3 -> EssentialServiceType.TOILETTE
            4 -> EssentialServiceType.INSTRUCTIONS
            5 -> EssentialServiceType.PARKING
            6 -> EssentialServiceType.PARKING_BIKE
            else -> EssentialServiceType.OBOTO
        }
