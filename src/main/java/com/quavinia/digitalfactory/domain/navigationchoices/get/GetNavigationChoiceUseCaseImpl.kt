/*
 * Reads the navigation choice by passing through the flow of the injected
 * NavigationChoiceRepository.
 */
package com.quavinia.digitalfactory.domain.navigationchoices.get

import com.quavinia.digitalfactory.domain.navigationchoices.repo.NavigationChoice
import com.quavinia.digitalfactory.domain.navigationchoices.repo.NavigationChoiceRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetNavigationChoiceUseCaseImpl @Inject constructor(
    private val getNavigationChoiceRepository: NavigationChoiceRepository
) : GetNavigationChoiceUseCase {
    /**
     * Returns the repository's flow unchanged, so emission timing, default values and errors all
     * come from the repository.
     */
    override fun getNavigationChoice(): Flow<NavigationChoice> = getNavigationChoiceRepository.getNavigationChoice()
}
