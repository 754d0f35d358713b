/*
 * Declares turning a JSON notification string into a Flow of nullable PivServices details.
 */
package com.quavinia.digitalfactory.domain.notification

import com.quavinia.digitalfactory.domain.piv.PivServices
import kotlinx.coroutines.flow.Flow

interface NotificationRepository {
    suspend fun getPivDetails(jsonNotification: String): Flow<PivServices?>
}
