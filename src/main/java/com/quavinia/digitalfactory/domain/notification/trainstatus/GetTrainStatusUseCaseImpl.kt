/*
 * Compares a previously tracked train snapshot with freshly fetched service details and returns
 * the single most significant change as a ModificationType. The checks run in a fixed priority
 * order: status changes first (deletion, then partial suppression, then total suppression), then a
 * delay change, then sub-status changes, and finally platform hall and voie changes. How the
 * platform is compared depends on whether the track was active before and is active now. The first
 * check that matches wins, so other changes in the same update are not reported. Old status values
 * are stored as strings, so every status comparison goes through toString().
 */
package com.quavinia.digitalfactory.domain.notification.trainstatus

import com.quavinia.digitalfactory.domain.notification.ModificationType
import com.quavinia.digitalfactory.domain.notification.OldTrackedPivDetails
import com.quavinia.digitalfactory.domain.piv.PivServices
import com.quavinia.digitalfactory.domain.piv.TrainStatus
import com.quavinia.digitalfactory.domain.piv.TrainSubStatus

import javax.inject.Inject

class GetTrainStatusUseCaseImpl @Inject constructor() :
    GetTrainStatusUseCase {

    override suspend fun invoke(
        oldTrackedPivServices: OldTrackedPivDetails,
        newTrackedTrainPivServices: PivServices
    ): ModificationType {

        // The old side comes from the stored snapshot; the new side is read from platform, where
        // trackGroupValue is compared against the stored hallNumber.
        val existingHallNumber = oldTrackedPivServices.hallNumber
        val existingVoieNumber = oldTrackedPivServices.voieNumber
        val isOldGalleryActive = oldTrackedPivServices.isTrackActive


        val newHallNumber = newTrackedTrainPivServices.platform.trackGroupValue
        val newVoieNumber = newTrackedTrainPivServices.platform.track
        val isNewGalleryActive = newTrackedTrainPivServices.platform.isTrackActive

        // Check for train deleted status
        if (newTrackedTrainPivServices.informationStatus.trainStatus == TrainStatus.DELETED &&
            newTrackedTrainPivServices.informationStatus.trainStatus.toString() != oldTrackedPivServices.trainStatus
        ) {
            return ModificationType.TRAIN_DELETED
        }

        // Check for train suppression status
        if (newTrackedTrainPivServices.informationStatus.trainStatus == TrainStatus.SUPPRESSION_PARTIELLE &&
            newTrackedTrainPivServices.informationStatus.trainStatus.toString() != oldTrackedPivServices.trainStatus
        ) {
            return ModificationType.SUPPRESSION_PARTIELLE
        }

        // Check for other suppression statuses
        if ((newTrackedTrainPivServices.informationStatus.trainStatus == TrainStatus.SUPPRESSION_DETOURNEMENT ||
                    newTrackedTrainPivServices.informationStatus.trainStatus == TrainStatus.SUPPRESSION ||
                    newTrackedTrainPivServices.informationStatus.trainStatus == TrainStatus.SUPPRESSION_TOTALE) &&
            newTrackedTrainPivServices.informationStatus.trainStatus.toString() != oldTrackedPivServices.trainStatus
        ) {
            return ModificationType.SUPPRESSION_TOTALE
        }

        // Check for delay modification
        if (newTrackedTrainPivServices.informationStatus.trainStatus == TrainStatus.RETARD &&
            newTrackedTrainPivServices.informationStatus.delay != oldTrackedPivServices.delay
        ) {
            return ModificationType.TRAIN_DELAYED
        }

        // Check for detours
        if (newTrackedTrainPivServices.informationStatus.trainSubStatus == TrainSubStatus.MODIFICATION_DETOURNEMENT &&
            newTrackedTrainPivServices.informationStatus.trainSubStatus.toString() != oldTrackedPivServices.trainSubStatus
        ) {
            return ModificationType.MODIFICATION_DETOURNEMENT
        }

        // Check for limitation
        if (newTrackedTrainPivServices.informationStatus.trainSubStatus == TrainSubStatus.MODIFICATION_LIMITATION &&
            newTrackedTrainPivServices.informationStatus.trainSubStatus.toString() != oldTrackedPivServices.trainSubStatus
        ) {
            return ModificationType.MODIFICATION_LIMITATION
        }

        // Check for desserte deleted
        if (newTrackedTrainPivServices.informationStatus.trainSubStatus == TrainSubStatus.MODIFICATION_DESSERTE_SUPPRIMEE &&
            newTrackedTrainPivServices.informationStatus.trainSubStatus.toString() != oldTrackedPivServices.trainSubStatus
        ) {
            return ModificationType.MODIFICATION_DESSERTE_SUPPRIMEE
        }

        // Check if old gallery and new gallery are active
        if (isOldGalleryActive && isNewGalleryActive) {
            // A value counts as announced when it goes from empty to non-empty, and as modified
            // when it is non-empty on both sides and different. A value that goes from non-empty
            // to empty counts as neither.
            val isVoieNumberAnnounced = existingVoieNumber.isEmpty() && newVoieNumber.isNotEmpty()
            val isHallNumberAnnounced = existingHallNumber.isEmpty() && newHallNumber.isNotEmpty()
            val isVoieNumberModified =
                existingVoieNumber.isNotEmpty() && newVoieNumber.isNotEmpty() && existingVoieNumber != newVoieNumber
            val isHallNumberModified =
                existingHallNumber.isNotEmpty() && newHallNumber.isNotEmpty() && existingHallNumber != newHallNumber

            // Announcements outrank modifications. For example, voie going from "" to "3" while
            // hall goes from "A" to "B" returns WAY_ANNOUNCED, and the hall change is not
            // reported.
            return when {
                isVoieNumberAnnounced && isHallNumberAnnounced -> ModificationType.HALL_AND_WAY_ANNOUNCED
                isVoieNumberAnnounced -> ModificationType.WAY_ANNOUNCED
                isHallNumberAnnounced -> ModificationType.HALL_ANNOUNCED
                isVoieNumberModified && isHallNumberModified -> ModificationType.HALL_AND_WAY_MODIFIED
                isVoieNumberModified -> ModificationType.WAY_MODIFIED
                isHallNumberModified -> ModificationType.HALL_MODIFIED
                else -> ModificationType.NONE
            }
        }

        // Check if old gallery not active and new gallery active
        if (!isOldGalleryActive && isNewGalleryActive) {
            return when {
                // When the track has just become active, any non-empty new voie counts as
                // announced, even if it equals the old one. A hall modification is reached only
                // when the new voie is empty.
                newVoieNumber.isNotEmpty() && newHallNumber.isNotEmpty() && existingHallNumber.isEmpty() ->
                    ModificationType.HALL_AND_WAY_ANNOUNCED

                newVoieNumber.isNotEmpty() -> ModificationType.WAY_ANNOUNCED
                newHallNumber.isNotEmpty() && existingHallNumber.isEmpty() -> ModificationType.HALL_ANNOUNCED
                newHallNumber.isNotEmpty() && existingHallNumber.isEmpty() -> ModificationType.HALL_ANNOUNCED
                newHallNumber.isNotEmpty() && existingHallNumber.isNotEmpty() && existingHallNumber != newHallNumber ->
                    ModificationType.HALL_MODIFIED

                else -> ModificationType.NONE
            }
        }

        // For any other case where new gallery active is not set
        return when {
            newHallNumber.isNotEmpty() && existingHallNumber.isEmpty() -> ModificationType.HALL_ANNOUNCED
            newHallNumber.isNotEmpty() && existingHallNumber.isNotEmpty() && existingHallNumber != newHallNumber ->
                ModificationType.HALL_MODIFIED

            else -> ModificationType.NONE
        }
    }
}
