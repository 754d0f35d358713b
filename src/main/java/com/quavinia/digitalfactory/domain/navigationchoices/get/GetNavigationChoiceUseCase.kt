/*
 * Declares reading the saved navigation choice, delivered as a Flow of NavigationChoice values.
 */
package com.quavinia.digitalfactory.domain.navigationchoices.get

import com.quavinia.digitalfactory.domain.navigationchoices.repo.NavigationChoice
import kotlinx.coroutines.flow.Flow

interface GetNavigationChoiceUseCase {
    fun getNavigationChoice(): Flow<NavigationChoice>
}
