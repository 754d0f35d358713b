/*
 * Maps a station's stored details, found by uic, to distinct groupName values.
 */
package com.quavinia.digitalfactory.ares.domain.stationDetails

import io.reactivex.Single

class GetAllCategoryByStation (
    private val repository: StationDetailsLocalRepository
) {

    fun execute(uic: String): Single<List<String>> {
        return repository.getDetailsStation(uic)
            .map { optional ->
                if (optional.isPresent) {
                    // Keeps first-seen order: groups A, B, A give A, B.
                    optional.get().pointInteret
                        .map { it.groupName }
                        .distinct()
                } else {
                    // Missing details give an empty list.
                    emptyList()
                }
            }
    }
}
