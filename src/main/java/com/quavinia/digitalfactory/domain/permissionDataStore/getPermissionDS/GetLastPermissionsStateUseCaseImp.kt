/*
 * Reads the last saved permission states by delegating directly to DataStoreRepository, with no
 * filtering or caching in between. Keys and values are exactly what the repository returns.
 */
package com.quavinia.digitalfactory.domain.permissionDataStore.getPermissionDS

import com.quavinia.digitalfactory.domain.stations.repositoryStation.DataStoreRepository

import javax.inject.Inject

class GetLastPermissionsStateUseCaseImp @Inject constructor(private val repository: DataStoreRepository): GetLastPermissionStateUseCase{

    override operator fun invoke(): Map<String, Boolean> = repository.getLastPermissionState()

}
