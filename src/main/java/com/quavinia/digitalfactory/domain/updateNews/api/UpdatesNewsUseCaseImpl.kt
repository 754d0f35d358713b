/*
 * Delegates straight to UpdatesNewsRepository and keeps no state of its own.
 */
package com.quavinia.digitalfactory.domain.updateNews.api

import com.quavinia.digitalfactory.domain.updateNews.api.repo.UpdatesNewsRepository

import javax.inject.Inject

class UpdatesNewsUseCaseImpl @Inject constructor(
    private val repository: UpdatesNewsRepository
) : UpdatesNewsUseCase {
    /**
     * The return type is inferred from getUpdatesNews, which matches the flow the interface
     * declares.
     */
    override suspend fun invoke(version: String) = repository.getUpdatesNews(version)
}
