/*
 * Enum of finer train status values, grouped by blank lines into delay, suppression, modification
 * and creation families.
 */
package com.quavinia.digitalfactory.domain.piv

enum class TrainSubStatus {
    /**
     * UNKNOWN comes first here with ordinal 0, whereas in TrainStatus it comes last.
     */
    UNKNOWN,

    RETARD_PROJETE,
    RETARD,
    RETARD_OBSERVE,

    SUPPRESSION_PARTIELLE,

    SUPPRESSION,

    SUPPRESSION_TOTALE,
    SUPPRESSION_DETOURNEMENT,

    MODIFICATION,
    MODIFICATION_DETOURNEMENT,
    MODIFICATION_LIMITATION,
    MODIFICATION_PROLONGATION,
    MODIFICATION_DESSERTE_AJOUTEE,
    MODIFICATION_DESSERTE_SUPPRIMEE,

    CREATION,
    CREATION_DETOURNEMENT
}
