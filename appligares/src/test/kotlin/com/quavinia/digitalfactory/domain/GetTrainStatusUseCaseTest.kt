/*
 * Each test hands GetTrainStatusUseCaseImpl the stored snapshot of a tracked train and a fresh
 * PivServices made by train(), then checks the single ModificationType it returns. Only status,
 * delay and track vary between cases. Every other field of the fresh train is the same in all
 * calls, so any change in the result comes from those three values or from the stored snapshot.
 */
package com.quavinia.digitalfactory.domain

import com.quavinia.digitalfactory.domain.notification.ModificationType
import com.quavinia.digitalfactory.domain.notification.OldTrackedPivDetails
import com.quavinia.digitalfactory.domain.notification.trainstatus.GetTrainStatusUseCaseImpl
import com.quavinia.digitalfactory.domain.piv.CompositionServices
import com.quavinia.digitalfactory.domain.piv.InformationStatusServices
import com.quavinia.digitalfactory.domain.piv.PivServices
import com.quavinia.digitalfactory.domain.piv.PlatformServices
import com.quavinia.digitalfactory.domain.piv.Presentation
import com.quavinia.digitalfactory.domain.piv.TrackPosition
import com.quavinia.digitalfactory.domain.piv.TrafficServices
import com.quavinia.digitalfactory.domain.piv.TrainStatus
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * What a train-status push reports for a tracked train: status changes come before
 * delays, and a track is "announced" when it appears, "modified" when it changes.
 */
@RunWith(RobolectricTestRunner::class)
class GetTrainStatusUseCaseTest {

    /**
     * The use case is called directly as a function, with the stored snapshot first and the fresh
     * train second, inside runBlocking.
     */
    private val useCase = GetTrainStatusUseCaseImpl()
    /**
     * Shared by every test. The second test only changes its voieNumber through copy, so the other
     * stored fields stay the same in all cases.
     */
    private val stored = OldTrackedPivDetails("Hall", "1", true, "", 0, "ONTIME", "UNKNOWN")

    @Test
    fun deletedTrain_isReportedBeforeItsDelay() = runBlocking {
        // Both calls carry the same 15 delay and the same empty track. The DELETED status alone
        // turns the result from TRAIN_DELAYED into TRAIN_DELETED.
        assertEquals(ModificationType.TRAIN_DELETED, useCase(stored, train(TrainStatus.DELETED, delay = 15, track = "")))
        // With RETARD and a delay of 15 and no other change, the delay itself is what gets
        // reported.
        assertEquals(ModificationType.TRAIN_DELAYED, useCase(stored, train(TrainStatus.RETARD, delay = 15, track = "")))
    }

    @Test
    fun track_isAnnouncedWhenItAppears_thenModifiedWhenItChanges() = runBlocking {
        // The stored snapshot is unchanged and the fresh train is ONTIME with no delay. Track "7"
        // is therefore the only news, and it is reported as announced.
        assertEquals(ModificationType.WAY_ANNOUNCED, useCase(stored, train(TrainStatus.ONTIME, delay = 0, track = "7")))
        // The same fresh train compared with a stored voieNumber of "5": the differing track is
        // reported as modified.
        assertEquals(
            ModificationType.WAY_MODIFIED,
            useCase(stored.copy(voieNumber = "5"), train(TrainStatus.ONTIME, delay = 0, track = "7")),
        )
    }

    /**
     * The track string feeds both the PlatformServices track and its TrackPosition, so the two
     * always match.
     */
    private fun train(status: TrainStatus, delay: Int, track: String) = PivServices(
        direction = "Lyon Part Dieu", trainNumber = "8511", uic = "87391003",
        scheduledTime = "2026-12-15T08:04:00", actualTime = "2026-12-15T08:04:00",
        trainType = "TGV INOUI", trainMode = "TRAIN",
        informationStatus = InformationStatusServices(trainStatus = status, delay = delay),
        platform = PlatformServices(track, true, "Hall", "1", "", TrackPosition(track, 0.0, 0.0, 0)),
        traffic = TrafficServices("Paris", "Lyon", "", "", "", ""),
        trafficDetailsUrl = "", statusModification = "", trainShortTermsInfo = emptyList(),
        missionCode = "", trainLine = "", isGL = false, composition = CompositionServices(emptyList()),
        services = emptyList(), alternativesMeans = emptyList(), stationName = "Paris Montparnasse",
        presentation = Presentation("", ""), stops = emptyList(), stopsNumber = 0, isLeft = false,
        trainLength = "", reservationType = "", journeyStops = emptyList(),
    )
}
