/*
 * Passes a UIC code to the repository and returns its Single of the department unchanged.
 */
package com.quavinia.digitalfactory.ares.domain.poiDetails

import com.quavinia.digitalfactory.ares.domain.stationDetails.DepartementService
import io.reactivex.Single

data class GetDepartmentByUICUseCase (private val repository: PoiRepository) {

    fun execute(uic:String) : Single<DepartementService> {
        return repository.getDepartmentByUic(uic)
    }
}
