/*
 * Implements the use case by handing init straight to the injected AppStateRepository, with no
 * logic of its own.
 */
package com.quavinia.digitalfactory.domain.appstate

import com.quavinia.digitalfactory.domain.appstate.repo.AppStateRepository

import javax.inject.Inject

internal class GetAppStateUseCaseImpl @Inject constructor(
    private val appStateRepository: AppStateRepository,
) : GetAppStateUseCase {
    /**
     * Callers can't read state here, since getAppState stays on the repository.
     */
    override fun init() {
        appStateRepository.init()
    }
}
