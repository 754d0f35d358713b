/*
 * Forwards oldTag and the new tag, in that order, to the repository's combined save-and-list call.
 */
package com.quavinia.digitalfactory.ares.domain.notficationHub

import io.reactivex.Single

class SaveAndGetAllTagsAvailableUseCase(private val repository: NotificationHubRepository) {
    fun execute(oldTag: String, tag: String): Single<List<String>> = repository.saveAndGetAllTagsAvailable(oldTag, tag)
}
