/*
 * Realm record holding one notification tag, keyed by its dateTime string.
 */
package com.quavinia.digitalfactory.ares.data.notficationHub

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class NotificationTagEntity(@PrimaryKey var dateTime: String = "", var tag: String = "") : RealmObject()
