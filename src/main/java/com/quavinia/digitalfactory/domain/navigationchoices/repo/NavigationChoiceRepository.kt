/*
 * Defines the store for the navigation choice: a readable Flow and a write operation.
 */
package com.quavinia.digitalfactory.domain.navigationchoices.repo

import kotlinx.coroutines.flow.Flow

interface NavigationChoiceRepository {
    fun getNavigationChoice(): Flow<NavigationChoice>
    fun saveChoice(choice: NavigationChoice)
}
