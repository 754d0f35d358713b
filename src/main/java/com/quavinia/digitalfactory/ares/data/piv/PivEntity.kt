/*
 * Realm-persisted train record where every constructor parameter has a default, which gives Realm
 * the no-argument constructor it needs. Strings start empty, the nested status, platform and
 * traffic objects start null, and short-term info starts as an empty RealmList.
 */
package com.quavinia.digitalfactory.ares.data.piv

import io.realm.RealmList
import io.realm.RealmObject

open class PivEntity(

        var direction: String? = "",
        var trainNumber: String? = "",
        var scheduledTime: String? = "",
        var actualTime: String? = "",
        var trainType: String? = "",
        var trainMode: String? = "",

        var informationStatus: InformationStatusEntity? = null,
        var platform: PlatformEntity? = null,
        var traffic: TrafficEntity? = null,

        var trafficDetailsUrl: String? = "",
        var statusModification: String? = "",
        var trainShortTermsInfo: RealmList<TrainShortTermsInfoEntity>? = RealmList(),
        var trainLine: String? = "",
        var missionCode: String? = ""

) : RealmObject()
