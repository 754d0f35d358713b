/*
 * Realm row holding a stream version; stream is its primary key, one row per value.
 */
package com.quavinia.digitalfactory.ares.data.startup

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.Required

open class StreamVersionEntity(
        @PrimaryKey
        @Required
        var stream: String = "",
        var md5: String = ""
): RealmObject()
