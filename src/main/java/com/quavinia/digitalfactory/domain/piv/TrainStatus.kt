/*
 * Plain enum of train status values, several sharing names with TrainSubStatus, such as RETARD,
 * SUPPRESSION and CREATION.
 */
package com.quavinia.digitalfactory.domain.piv

enum class TrainStatus {
    RETARD,
    ONTIME,
    DELETED,
    MODIFICATION_DESSERTE_AJOUTEE,
    MODIFICATION_DESSERTE_SUPPRIMEE,
    SUPPRESSION,
    SUPPRESSION_DETOURNEMENT,
    SUPPRESSION_PARTIELLE,
    SUPPRESSION_DETOURNEMENT_DEPARTURE,
    SUPPRESSION_DETOURNEMENT_ARRIVAL,
    SUPPRESSION_TOTALE,
    CREATION,
    CREATION_DETOURNEMENT,
    /**
     * UNKNOWN is declared last, so its ordinal is 13, and reordering the constants shifts every
     * ordinal.
     */
    UNKNOWN
}
