package com.quavinia.digitalfactory.domain.notification.traindetails

import com.quavinia.digitalfactory.domain.piv.PivServices
import kotlinx.coroutines.flow.Flow

/**
 * Not declared operator here, so useCase(json) call syntax works only on the implementation type.
 */
interface GetNotificationTrainDetailsUseCase {
    suspend operator fun invoke(jsonNotification: String): Flow<PivServices?>
}
