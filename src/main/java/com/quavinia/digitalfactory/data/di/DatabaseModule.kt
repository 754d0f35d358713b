package com.quavinia.digitalfactory.data.di

import android.content.Context

import androidx.room.Room

import com.quavinia.digitalfactory.data.favouritedestination.FavouriteDestinationDao
import com.quavinia.digitalfactory.data.piv.trackedTrain.TrackedTrainDao
import com.quavinia.digitalfactory.data.station.local.databasemanager.AppDatabase
import com.quavinia.digitalfactory.data.station.local.databasemanager.RoomTypeConverters
import com.quavinia.digitalfactory.data.station.local.station.StationDao
import com.quavinia.digitalfactory.data.station.local.versionflux.VersionFluxDao
import com.quavinia.digitalfactory.data.stationrating.StationRatingDao

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class DatabaseModule {
    /*
    PROVIDER IS BELOW (In Dagger, the terms "provider" and "provide" are used to describe
     the methods within a module that are responsible for creating instances of dependencies.
    They are essential parts of setting up dependency injection with Dagger.
     */
    /*
    this method provides an instance of StationDao. This object will be used to interact
    with the database 'station' objects
     */
    @Provides
    fun provideStationDao(appDatabase: AppDatabase): StationDao {
        return appDatabase.stationDao()
    }

    @Provides
    fun provideTrackedTrainDao(appDatabase: AppDatabase): TrackedTrainDao {
        return appDatabase.trackedTrainDao()
    }

    @Provides
    fun provideVersionFluxDao(appDatabase: AppDatabase): VersionFluxDao {
        return appDatabase.versionFluxDao()
    }
    @Provides
    fun provideFavouriteStationDao(appDatabase: AppDatabase): FavouriteDestinationDao {
        return appDatabase.favouriteDestinationDao()
    }
    @Provides
    fun provideRatingStationDao(appDatabase: AppDatabase): StationRatingDao {
        return appDatabase.StationRatingDao()
    }

    /**
     * Singleton, so every DAO provided above comes from one Room instance and one open database.
     */
    @Provides
    @Singleton
    fun provideAppDatabase(@ApplicationContext appContext: Context): AppDatabase {
        return Room.databaseBuilder(
            appContext,
            AppDatabase::class.java,
            DATA_BASE_NAME
        )
            .addMigrations(
                AppDatabase.migration_2_3,
                AppDatabase.migration_3_4,
                AppDatabase.migration_4_5,
                AppDatabase.migration_5_6,
                AppDatabase.migration_6_7,
                AppDatabase.migration_7_8,
                AppDatabase.migration_8_9,
                AppDatabase.migration_9_10,
                AppDatabase.migration_10_11,

                )
            .addTypeConverter(RoomTypeConverters())
            .build()
    }
}
