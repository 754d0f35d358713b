/*
 * Implements GetAppVersionUseCase by returning the repository's Flow as it is, with no mapping,
 * filtering or caching.
 */
package com.quavinia.digitalfactory.domain.appversion

import com.quavinia.digitalfactory.commons.android.state.GCResult

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class GetAppVersionUseCaseImp @Inject constructor(
    private val repository: AppVersionServiceRepository,
) : GetAppVersionUseCase {
    /**
     * Suspends only while getAppVersionService runs, then hands its Flow back.
     */
    override suspend fun invoke(): Flow<GCResult<AppVersionService>> {
         return repository.getAppVersionService()
    }

}
