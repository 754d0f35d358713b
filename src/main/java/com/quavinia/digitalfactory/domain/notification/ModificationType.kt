/*
 * Names the kinds of change a train notification can report, such as deletion, suppression, delay,
 * and hall or way announcements and modifications, plus a NONE value.
 */
package com.quavinia.digitalfactory.domain.notification

enum class ModificationType {
    TRAIN_DELETED,
    SUPPRESSION_PARTIELLE,
    SUPPRESSION_TOTALE,
    MODIFICATION_DETOURNEMENT,
    MODIFICATION_LIMITATION,
    MODIFICATION_DESSERTE_SUPPRIMEE,
    TRAIN_DELAYED,
    HALL_ANNOUNCED,
    WAY_ANNOUNCED,
    HALL_AND_WAY_ANNOUNCED,
    HALL_MODIFIED,
    WAY_MODIFIED,
    HALL_AND_WAY_MODIFIED,
    NONE
}
