/*
 * Converts one short-term information response item into the domain service model; the network
 * repository applies it to each list element.
 */
package com.quavinia.digitalfactory.ares.data.shortTermInformations

import com.quavinia.digitalfactory.ares.domain.shortTermInformations.ShortTermInfoService

fun ShortTermInformationJson.toShortTermInfoService(): ShortTermInfoService {
    // Arguments are positional, so their order must match the constructor's; each null becomes an
    // empty string.
    return ShortTermInfoService(
            this.value ?: "",
            this.category ?: "",
            this.startDate ?: "",
            this.endDate ?: "",
            this.typeImpact ?: "",
            this.typeMessage ?: ""
    )
}
