/*
 * Callable use case: invoking the instance suspends, then returns a Flow of GCResult-wrapped
 * AppVersionService.
 */
package com.quavinia.digitalfactory.domain.appversion

import com.quavinia.digitalfactory.commons.android.state.GCResult

import kotlinx.coroutines.flow.Flow

interface GetAppVersionUseCase {
    suspend operator fun invoke(): Flow<GCResult<AppVersionService>>
}
