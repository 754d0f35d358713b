/*
 * Contract for persisting whether a permission, keyed by its name, was granted.
 */
package com.quavinia.digitalfactory.domain.permissionDataStore.savePermissionDS

interface SaveLastPermissionStateUseCase {

    suspend operator fun invoke (permissionClassSimpleName : String, isGranted : Boolean)

}
