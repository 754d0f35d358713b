/*
 * Use case contract: invoking it with a station uic yields a flow of map results.
 */
package com.quavinia.digitalfactory.domain.wemap

import com.quavinia.digitalfactory.commons.android.state.GCResult
import kotlinx.coroutines.flow.Flow

interface GetMapIdByStationUic {
    suspend operator fun invoke(uic: String): Flow<GCResult<MapResponse>>
}
