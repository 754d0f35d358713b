package com.quavinia.digitalfactory.data.station.local.databasemanager

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.quavinia.digitalfactory.data.favouritedestination.FavouriteDestinationDao
import com.quavinia.digitalfactory.data.favouritedestination.FavouriteDestinationEntity
import com.quavinia.digitalfactory.data.piv.PivEntity
import com.quavinia.digitalfactory.data.piv.trackedTrain.TrackedTrainDao
import com.quavinia.digitalfactory.data.piv.trackedTrain.TrackedTrainEntity
import com.quavinia.digitalfactory.data.station.local.station.StationDao
import com.quavinia.digitalfactory.data.station.local.station.StationEntity
import com.quavinia.digitalfactory.data.station.local.versionflux.VersionFluxDao
import com.quavinia.digitalfactory.data.station.local.versionflux.VersionFluxEntity
import com.quavinia.digitalfactory.data.stationrating.StationRatingDao
import com.quavinia.digitalfactory.data.stationrating.StationRatingEntity

/**
 * Raising version needs a Migration from the previous number on the builder, and the columns each
 * migration creates must match what the entities declare, since Room checks the tables after
 * migrating.
 */
@Database(
    entities = [
        StationEntity::class, PivEntity::class, FavouriteDestinationEntity::class,
        // Stations & PIV
        StationEntity::class,
        VersionFluxEntity::class, TrackedTrainEntity::class, StationRatingEntity::class
    ],
    version = 12,
    exportSchema = false
)

@TypeConverters(RoomTypeConverters::class)
abstract class AppDatabase : RoomDatabase() {

    abstract fun stationDao(): StationDao

    abstract fun trackedTrainDao(): TrackedTrainDao

    abstract fun versionFluxDao(): VersionFluxDao

    abstract fun favouriteDestinationDao(): FavouriteDestinationDao

    abstract fun StationRatingDao(): StationRatingDao

    companion object {
        /**
         * Tracked trains are emptied first, so they are lost on this upgrade. SQLite only accepts
         * ADD COLUMN NOT NULL with a default, which is why every new column carries one.
         */
        val migration_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // On supprime toutes les données de TrackedTrainEntity
                database.execSQL("DELETE FROM TrackedTrainEntity ")
                // On ajoute une colonne "trainHallTitle" a TrackedTrainEntity
                database.execSQL("ALTER TABLE TrackedTrainEntity ADD COLUMN trainHallTitle TEXT NOT NULL DEFAULT '' ")
                // On ajoute une colonne "hallNumber" a TrackedTrainEntity
                database.execSQL("ALTER TABLE TrackedTrainEntity ADD COLUMN hallNumber TEXT NOT NULL DEFAULT '' ")
                // On ajoute une colonne "isTrackActive" a TrackedTrainEntity
                database.execSQL("ALTER TABLE TrackedTrainEntity ADD COLUMN isTrackActive INTEGER NOT NULL DEFAULT 0")
                // On ajoute une colonne "voieNumber" a TrackedTrainEntity
                database.execSQL("ALTER TABLE TrackedTrainEntity ADD COLUMN voieNumber TEXT NOT NULL DEFAULT '' ")
                // On ajoute une colonne "delay" a TrackedTrainEntity
                database.execSQL("ALTER TABLE TrackedTrainEntity ADD COLUMN delay INTEGER NOT NULL DEFAULT 0")
                // On ajoute une colonne "trainStatus" a TrackedTrainEntity
                database.execSQL("ALTER TABLE TrackedTrainEntity ADD COLUMN trainStatus TEXT NOT NULL DEFAULT '' ")
                // On ajoute une colonne "trainSubStatus" a TrackedTrainEntity
                database.execSQL("ALTER TABLE TrackedTrainEntity ADD COLUMN trainSubStatus TEXT NOT NULL DEFAULT '' ")
                // On crée une la table VersionFlux
                database.execSQL("CREATE TABLE IF NOT EXISTS `VersionFluxEntity` (`flux` TEXT NOT NULL,  `md5` TEXT NOT NULL, PRIMARY KEY(`flux`))")
                // On ajoute une colonne "actualTime" a TrackedTrainEntity
                database.execSQL("ALTER TABLE TrackedTrainEntity ADD COLUMN actualTime TEXT NOT NULL DEFAULT ''")
                // On ajoute une colonne "scheduledTime" a TrackedTrainEntity
                database.execSQL("ALTER TABLE TrackedTrainEntity ADD COLUMN scheduledTime TEXT NOT NULL DEFAULT ''")
            }
        }

        /**
         * IF NOT EXISTS keeps the VersionFlux creation harmless when 2->3 already made the table.
         */
        val migration_3_4: Migration = object : Migration(3, 4) {

            override fun migrate(database: SupportSQLiteDatabase) {
                // On ajoute une colonne "rating" a StationEntity
                database.execSQL("ALTER TABLE StationEntity ADD COLUMN rating REAL DEFAULT 0 NOT NULL")
                // On ajoute une colonne "reviews" a StationEntity
                database.execSQL("ALTER TABLE StationEntity ADD COLUMN reviews INTEGER DEFAULT 0 NOT NULL")
                // On crée la table VersionFlux si elle n'existe pas encore
                database.execSQL("CREATE TABLE IF NOT EXISTS `VersionFluxEntity` (`flux` TEXT NOT NULL,  `md5` TEXT NOT NULL, PRIMARY KEY(`flux`))")
            }
        }

        /**
         * Only id is NOT NULL here. The other columns accept null, and this must match
         * FavouriteDestinationEntity or Room's schema check rejects the table.
         */
        val migration_4_5: Migration = object : Migration(4, 5) {

            override fun migrate(database: SupportSQLiteDatabase) {
                // On crée une la table des FavouriteDestination
                database.execSQL("CREATE TABLE IF NOT EXISTS `FavouriteDestinationEntity` (`id` INTEGER NOT NULL,  `stationUic` TEXT,  `destinationName` TEXT,  `destinationUic` TEXT,  `isFavourite` INTEGER, PRIMARY KEY(`id`))")
            }
        }

        /**
         * One user rating per station, keyed by uic; a second rating for the same uic needs a
         * replace rather than a plain insert.
         */
        val migration_5_6: Migration = object : Migration(5, 6) {

            override fun migrate(database: SupportSQLiteDatabase) {
                // On crée une la table des Note Utilisateur
                database.execSQL("CREATE TABLE IF NOT EXISTS `StationRatingEntity` (`uic` TEXT NOT NULL, `rating` INTEGER NOT NULL, PRIMARY KEY(`uic`))")
            }
        }

        val migration_6_7: Migration = object : Migration(6, 7) {

            override fun migrate(database: SupportSQLiteDatabase) {
                // On ajoute une colonne "poiCount" a StationEntity
                database.execSQL("ALTER TABLE StationEntity ADD COLUMN poiCount INTEGER DEFAULT 0 NOT NULL")
            }
        }

        /**
         * The column is nullable and existing rows get NULL; toStation passes it through
         * unchanged.
         */
        val migration_7_8: Migration = object : Migration(7, 8) {

            override fun migrate(database: SupportSQLiteDatabase) {
                // On ajoute une colonne "maGarePlusUrl" a StationEntity
                database.execSQL("ALTER TABLE StationEntity ADD COLUMN maGarePlusUrl TEXT DEFAULT NULL")
            }
        }

        /**
         * Existing rows get -1, which getAllFavorites treats as not a favourite.
         */
        val migration_8_9: Migration = object : Migration(8, 9) {

            override fun migrate(database: SupportSQLiteDatabase) {
                // On ajoute une colonne "favoriteIndex" a StationEntity
                database.execSQL("ALTER TABLE StationEntity ADD COLUMN favoriteIndex INTEGER DEFAULT -1 NOT NULL")
            }
        }

        /**
         * Nullable column; toStation turns a NULL into "".
         */
        val migration_9_10: Migration = object : Migration(9, 10) {

            override fun migrate(database: SupportSQLiteDatabase) {
                // On ajoute une colonne "whatsAppBotUrl" a StationEntity
                database.execSQL("ALTER TABLE StationEntity ADD COLUMN whatsAppBotUrl TEXT DEFAULT NULL")
            }
        }

        /**
         * Existing rows get -1 as their lastConsultTime.
         */
        val migration_10_11: Migration = object : Migration(10, 11) {

            override fun migrate(database: SupportSQLiteDatabase) {
                // On ajoute une colonne "lastConsultTime" a StationEntity
                database.execSQL("ALTER TABLE StationEntity ADD COLUMN lastConsultTime INTEGER DEFAULT -1 NOT NULL")
            }
        }
    }
}
