/*
 * Declares saving a navigation choice; the call returns nothing and is not suspending.
 */
package com.quavinia.digitalfactory.domain.navigationchoices.save

import com.quavinia.digitalfactory.domain.navigationchoices.repo.NavigationChoice

interface SaveNavigationChoiceUseCase {
    fun saveChoice(choice: NavigationChoice)
}
