/*
 * Fixed set of fourteen train sub-status constants; UNKNOWN is declared first, so it has ordinal 0
 * and sorts before the others.
 */
package com.quavinia.digitalfactory.ares.domain.piv

enum class TrainSubStatus {

    UNKNOWN,
    RETARD_PROJETE,
    RETARD,
    RETARD_OBSERVE,
    SUPPRESSION_PARTIELLE,
    SUPPRESSION_TOTALE,
    SUPPRESSION_DETOURNEMENT,
    MODIFICATION_DETOURNEMENT,
    MODIFICATION_LIMITATION,
    MODIFICATION_PROLONGATION,
    MODIFICATION_DESSERTE_AJOUTEE,
    MODIFICATION_DESSERTE_SUPPRIMEE,
    CREATION,
    CREATION_DETOURNEMENT

}
