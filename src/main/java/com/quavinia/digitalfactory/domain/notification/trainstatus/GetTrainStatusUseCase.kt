/*
 * Contract that compares a tracked train's stored OldTrackedPivDetails with freshly fetched
 * PivServices and yields one ModificationType describing what changed.
 */
package com.quavinia.digitalfactory.domain.notification.trainstatus

import com.quavinia.digitalfactory.domain.notification.ModificationType
import com.quavinia.digitalfactory.domain.notification.OldTrackedPivDetails
import com.quavinia.digitalfactory.domain.piv.PivServices

interface GetTrainStatusUseCase {
    suspend operator fun invoke(
        trackedTrainPivDetails: OldTrackedPivDetails,
        pivDetails: PivServices
    ) : ModificationType
}
