/*
 * Lists the three values an equipment status can take: OK, KO, UNKNOWN.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationdetails.wallet.details.stationEquipments

enum class EquipmentStatus {
    OK,
    KO,
    UNKNOWN
}
