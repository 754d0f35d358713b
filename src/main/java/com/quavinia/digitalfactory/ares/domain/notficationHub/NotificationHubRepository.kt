/*
 * Tag repository contract; both methods take oldTag and emit one tag list through a Single.
 */
package com.quavinia.digitalfactory.ares.domain.notficationHub

import io.reactivex.Single

interface NotificationHubRepository {
    fun getAllTagsAvailable(oldTag: String): Single<List<String>>
    fun saveAndGetAllTagsAvailable(oldTag: String, tag: String): Single<List<String>>
}
