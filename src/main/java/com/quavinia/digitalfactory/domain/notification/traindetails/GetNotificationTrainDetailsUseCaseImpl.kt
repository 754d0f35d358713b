/*
 * Resolves train details for a notification by forwarding the JSON string to
 * NotificationRepository.getPivDetails.
 */
package com.quavinia.digitalfactory.domain.notification.traindetails

import com.quavinia.digitalfactory.domain.notification.NotificationRepository
import com.quavinia.digitalfactory.domain.piv.PivServices
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetNotificationTrainDetailsUseCaseImpl @Inject constructor(
    private val repository: NotificationRepository
) : GetNotificationTrainDetailsUseCase {
    /**
     * Returns the repository's flow as is, so any null PivServices emission reaches collectors
     * unfiltered.
     */
    override suspend operator fun invoke(jsonNotification: String): Flow<PivServices?> =
        repository.getPivDetails(jsonNotification)
}
