package com.quavinia.digitalfactory.data.wemap

import com.quavinia.digitalfactory.domain.wemap.MapResponse
import com.quavinia.digitalfactory.domain.wemap.PoiData
import com.quavinia.digitalfactory.domain.wemap.WeMapEnvironment

/**
 * externalId comes from the caller, not the JSON. Only pellatroFloor is carried over; wemapLevel is
 * dropped.
 */
fun PoiJson.toPoiData(externalId: String) =
    PoiData(
        latitude,
        longitude,
        id,
        externalId,
        this.poiExternalData.pellatroFloor
    )


fun MapResponseData.toMapResponse(): MapResponse {
    // Any env other than exactly "prod" maps to QUALIF.
    return MapResponse(id,name,if (env == PROD_ENV_WEMAP) WeMapEnvironment.PROD else WeMapEnvironment.QUALIF)
}
