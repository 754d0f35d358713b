/*
 * Supplies version data wrapped in GCResult inside a Flow, so callers collect it instead of
 * getting one value.
 */
package com.quavinia.digitalfactory.domain.appversion

import com.quavinia.digitalfactory.commons.android.state.GCResult

import kotlinx.coroutines.flow.Flow

interface AppVersionServiceRepository {
    suspend fun getAppVersionService(): Flow<GCResult<AppVersionService>>
}
