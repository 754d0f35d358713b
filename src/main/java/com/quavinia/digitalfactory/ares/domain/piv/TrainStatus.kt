/*
 * Fixed set of thirteen train status constants, UNKNOWN among them, each with an ordinal given by
 * declaration order.
 */
package com.quavinia.digitalfactory.ares.domain.piv

enum class TrainStatus {
    RETARD,
    ONTIME,
    DELETED,
    MODIFICATION_DESSERTE_AJOUTEE,
    MODIFICATION_DESSERTE_SUPPRIMEE,
    SUPPRESSION_DETOURNEMENT,
    SUPPRESSION_PARTIELLE,
    SUPPRESSION_DETOURNEMENT_DEPARTURE,
    SUPPRESSION_DETOURNEMENT_ARRIVAL,
    SUPPRESSION_TOTALE,
    CREATION,
    CREATION_DETOURNEMENT,
    UNKNOWN
}
