/*
 * Saves the navigation choice by delegating straight to the injected NavigationChoiceRepository.
 */
package com.quavinia.digitalfactory.domain.navigationchoices.save

import com.quavinia.digitalfactory.domain.navigationchoices.repo.NavigationChoice
import com.quavinia.digitalfactory.domain.navigationchoices.repo.NavigationChoiceRepository
import javax.inject.Inject

class SaveNavigationChoiceUseCaseImpl @Inject constructor(
    private val getNavigationChoiceRepository: NavigationChoiceRepository
) : SaveNavigationChoiceUseCase {
    override fun saveChoice(choice: NavigationChoice) {
        // This is not a suspend call, so the repository's saveChoice is invoked synchronously on
        // the caller's thread.
        getNavigationChoiceRepository.saveChoice(choice)
    }
}
