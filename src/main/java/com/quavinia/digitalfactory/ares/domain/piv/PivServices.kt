/*
 * Holds one train entry as shown for a station: its identity, scheduled and actual times, status,
 * platform, traffic, short-term notices, composition and linked services, all as non-null values.
 */
package com.quavinia.digitalfactory.ares.domain.piv

/**
 * As a data class, equality, hashCode and copy use all eighteen constructor properties.
 */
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
        val services: List<Service>
)
