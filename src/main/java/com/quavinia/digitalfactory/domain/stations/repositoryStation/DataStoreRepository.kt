/*
 * Declares storage for a single station timestamp and for the last known grant state of named
 * permissions.
 */
package com.quavinia.digitalfactory.domain.stations.repositoryStation

import java.time.LocalDateTime

interface DataStoreRepository {
    suspend fun saveStationTimeStamp(localDateTime: LocalDateTime)
    suspend fun getStationTimeStamp(): LocalDateTime
    suspend fun saveLastPermissionState(permission: String, isGranted: Boolean)
    /**
     * Unlike the other members this one is not suspending; it maps each permission name to its
     * granted flag.
     */
    fun getLastPermissionState(): Map<String, Boolean>
}
