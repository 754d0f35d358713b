/*
 * Fixed set of service kinds that EssentialService.type may take.
 */
package com.quavinia.digitalfactory.ares.domain.essentials.service

enum class EssentialServiceType {
    OBOTO,
    PARKING,
    RESTAURANT,
    WIFI,
    TICKETS,
    PMR,
    INSTRUCTIONS,
    TOILETTE,
    PARKING_BIKE
}
