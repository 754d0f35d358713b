/*
 * Holds one train service entry as an immutable, kotlinx-serializable record that groups timing,
 * platform, traffic, composition and stop details into nested types.
 */
package com.quavinia.digitalfactory.domain.piv

import kotlinx.serialization.Serializable

/**
 * When decoding, every property except brand must be present in the input, because brand is the
 * only property with a default value; entries of alternativesMeans may individually be null.
 */
@Serializable
data class PivServices(
    val direction: String,
    val trainNumber: String,
    val uic: String,
    val scheduledTime: String,
    val actualTime: String,
    val trainType: String,
    val trainMode: String,
    val informationStatus: InformationStatusServices,
    val platform: PlatformServices,
    val traffic: TrafficServices,
    val trafficDetailsUrl: String,
    val statusModification: String,
    val trainShortTermsInfo: List<TrainShortTermsInfo>,
    val missionCode: String,
    val trainLine: String,
    val isGL: Boolean,
    val composition: CompositionServices,
    val services: List<Service>,
    val alternativesMeans: List<AlternativeMeansServices?>,
    val brand: Brand = Brand("", ""),
    val stationName: String,
    val presentation: Presentation,
    val stops: List<String>,
    val stopsNumber: Int,
    val isLeft: Boolean,
    val trainLength: String,
    val reservationType: String,
    val journeyStops: List<JourneyStop>,
)
