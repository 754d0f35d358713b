/*
 * Declares an invokable use case that maps a JSON notification string to a Flow of nullable
 * PivServices.
 */
package com.quavinia.digitalfactory.domain.notification.traindetails

import com.quavinia.digitalfactory.domain.piv.PivServices
import kotlinx.coroutines.flow.Flow

interface GetNotificationTrainDetailsUseCase {
    suspend operator fun invoke(jsonNotification: String): Flow<PivServices?>
}
