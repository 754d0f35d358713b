/*
 * Declares the set of Realm entity classes that make up the persisted schema, for use in a Realm
 * configuration. The annotation does all the work and the class body is empty. With library set to
 * true, Realm treats this as a module that covers only the listed classes, and it must be passed
 * explicitly as a module to a configuration rather than being picked up by default.
 */
package com.quavinia.digitalfactory.ares.data

import com.quavinia.digitalfactory.ares.data.favorites.FavoriteStationEntity
import com.quavinia.digitalfactory.ares.data.notficationHub.NotificationTagEntity
import com.quavinia.digitalfactory.ares.data.piv.InformationStatusEntity
import com.quavinia.digitalfactory.ares.data.piv.PivEntity
import com.quavinia.digitalfactory.ares.data.piv.PlatformEntity
import com.quavinia.digitalfactory.ares.data.piv.TrafficEntity
import com.quavinia.digitalfactory.ares.data.piv.TrainShortTermsInfoEntity
import com.quavinia.digitalfactory.ares.data.startup.StreamVersionEntity
import com.quavinia.digitalfactory.ares.data.station.StationEntity
import com.quavinia.digitalfactory.ares.data.stationDetails.BankHolidaysEntity
import com.quavinia.digitalfactory.ares.data.stationDetails.DepartmentEntity
import com.quavinia.digitalfactory.ares.data.stationDetails.EnseigneEntity
import com.quavinia.digitalfactory.ares.data.stationDetails.ImagesPoiEntity
import com.quavinia.digitalfactory.ares.data.stationDetails.LogoEntity
import com.quavinia.digitalfactory.ares.data.stationDetails.MomentEntity
import com.quavinia.digitalfactory.ares.data.stationDetails.OpeningTimePoiEntity
import com.quavinia.digitalfactory.ares.data.stationDetails.OpeningTimesEntity
import com.quavinia.digitalfactory.ares.data.stationDetails.PoiAccessibilityEntity
import com.quavinia.digitalfactory.ares.data.stationDetails.PointInteretEntity
import com.quavinia.digitalfactory.ares.data.stationDetails.StationDetailsEntity
import com.quavinia.digitalfactory.ares.data.trackedStationNotification.TrackedStationEntity
import com.quavinia.digitalfactory.ares.data.trackedTrain.TrackedTrainEntity
import io.realm.annotations.RealmModule

/**
 * [RealmModule] for Ares database to manage persistance on the device.
 */
@RealmModule(
        classes =
        [
            FavoriteStationEntity::class,
            StationDetailsEntity::class,
            PointInteretEntity::class,
            DepartmentEntity::class,
            PoiAccessibilityEntity::class,
            ImagesPoiEntity::class,
            BankHolidaysEntity::class,
            OpeningTimePoiEntity::class,
            OpeningTimesEntity::class,
            StationEntity::class,
            StreamVersionEntity::class,
            TrackedTrainEntity::class,
            PivEntity::class,
            InformationStatusEntity::class,
            TrackedStationEntity::class,
            PlatformEntity::class,
            TrafficEntity::class,
            TrainShortTermsInfoEntity::class,
            MomentEntity::class,
            EnseigneEntity::class,
            LogoEntity::class,
            ImagesPoiEntity::class,
            NotificationTagEntity::class
        ],
        library = true)
/**
 * Each class listed here must match, by simple name, the class names RealmMigrations creates or
 * alters through the dynamic schema. Adding or changing an entity here changes the schema, so
 * existing databases then need a new migration step and a raised schema version.
 */
class RealmDataModule
