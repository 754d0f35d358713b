/*
 * Fetches the available notification tags from the repository, forwarding oldTag unchanged.
 */
package com.quavinia.digitalfactory.ares.domain.notficationHub

import io.reactivex.Single

class GetAllTagsAvailableUseCase(private val repository: NotificationHubRepository) {
    fun execute(oldTag: String): Single<List<String>> = repository.getAllTagsAvailable(oldTag)
}
