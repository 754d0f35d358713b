/*
 * Passes placeId and evening straight to the repository and returns its Single unchanged, with no
 * filtering, mapping or caching.
 */
package com.quavinia.digitalfactory.ares.domain.sale.preorder.days

import io.reactivex.Single

class GetAllDaysUseCase(private val repository: DaysRepository) {
  fun execute(placeId: Int, evening: Boolean): Single<List<Days>> {
    return repository.getDays(placeId, evening)
  }
}
