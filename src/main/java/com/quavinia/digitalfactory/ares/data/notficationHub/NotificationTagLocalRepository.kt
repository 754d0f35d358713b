/*
 * Keeps notification tags in Realm and answers with the distinct list of stored tags, each call
 * first deleting every row whose tag equals oldTag.
 */
package com.quavinia.digitalfactory.ares.data.notficationHub

import com.quavinia.digitalfactory.ares.domain.notficationHub.NotificationHubRepository
import com.vicpin.krealmextensions.delete
import com.vicpin.krealmextensions.queryAll
import com.vicpin.krealmextensions.save
import io.reactivex.Single

class NotificationTagLocalRepository: NotificationHubRepository {
    override fun getAllTagsAvailable(oldTag: String): Single<List<String>> {
        NotificationTagEntity().delete {
            equalTo("tag", oldTag)
        }
        return Single.just(NotificationTagEntity().queryAll().map { it.tag }.distinct())
    }

    override fun saveAndGetAllTagsAvailable(oldTag: String, tag: String): Single<List<String>> {
        NotificationTagEntity().delete {
            equalTo("tag", oldTag)
        }
        // The current epoch milliseconds become the primary key, so saving the same tag again adds
        // a row; distinct() below folds duplicates.
        NotificationTagEntity(System.currentTimeMillis().toString(), tag).save()
        return Single.just(NotificationTagEntity().queryAll().map { it.tag }.distinct())
    }
}
