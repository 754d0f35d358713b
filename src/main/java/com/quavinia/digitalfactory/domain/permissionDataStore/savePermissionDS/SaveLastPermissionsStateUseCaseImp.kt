/*
 * Persists one permission's grant state by passing the name and flag unchanged to
 * DataStoreRepository. Being suspend, invoke returns only after the repository call returns.
 */
package com.quavinia.digitalfactory.domain.permissionDataStore.savePermissionDS

import com.quavinia.digitalfactory.domain.stations.repositoryStation.DataStoreRepository

import javax.inject.Inject

class SaveLastPermissionsStateUseCaseImp @Inject constructor(private val repository: DataStoreRepository) :
    SaveLastPermissionStateUseCase {

    override suspend fun invoke(permission : String, isGranted : Boolean) {
        repository.saveLastPermissionState(permission, isGranted)
    }

}
