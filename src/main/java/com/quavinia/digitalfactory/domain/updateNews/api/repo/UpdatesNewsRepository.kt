/*
 * Declares the data source for update news, returning a flow of GCResult-wrapped lists for a
 * version string.
 */
package com.quavinia.digitalfactory.domain.updateNews.api.repo

import com.quavinia.digitalfactory.commons.android.state.GCResult

import kotlinx.coroutines.flow.Flow

interface UpdatesNewsRepository {
    suspend fun getUpdatesNews(
        version: String
    ): Flow<GCResult<List<UpdateNewsModel>>>
}
