/*
 * Declares the contract for loading update news for a version string, with each outcome wrapped in
 * GCResult.
 */
package com.quavinia.digitalfactory.domain.updateNews.api

import com.quavinia.digitalfactory.commons.android.state.GCResult
import com.quavinia.digitalfactory.domain.updateNews.api.repo.UpdateNewsModel

import kotlinx.coroutines.flow.Flow

interface UpdatesNewsUseCase {
    suspend operator fun invoke(version: String): Flow<GCResult<List<UpdateNewsModel>>>
}
