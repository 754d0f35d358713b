/*
 * Passes the uic straight to the repository and returns its Single of short-term info entries
 * unchanged.
 */
package com.quavinia.digitalfactory.ares.domain.shortTermInformations

import io.reactivex.Single

class GetShortTermInfoUseCase (
    private val repository: ShortTermInfoRepository
){

    fun execute(uic:String): Single<List<ShortTermInfoService>> {
        return repository.getAllShortTermInfo(uic)
    }

}
