/*
 * Contract for reading back the stored map of permission grant states.
 */
package com.quavinia.digitalfactory.domain.permissionDataStore.getPermissionDS

interface GetLastPermissionStateUseCase {

    operator fun invoke() : Map<String,Boolean>

}
