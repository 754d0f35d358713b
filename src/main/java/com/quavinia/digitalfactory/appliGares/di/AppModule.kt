/*
 * Registers application-wide singletons with Hilt: fixed build-environment and version-code
 * strings, the current Environment, the Piano analytics instance, one private SharedPreferences
 * file, an Android-backed Resources and an AnalyticsStatSender built from those preferences.
 * Because every provider is @Singleton, each object is created once, on first injection, and
 * reused afterwards.
 */
package com.quavinia.digitalfactory.appliGares.di

import android.content.Context
import android.content.SharedPreferences
import com.quavinia.digitalfactory.appliGares.commons.getCurrentEnv
import com.quavinia.digitalfactory.appliGares.commons.tools.ressources.AndroidResources
import com.quavinia.digitalfactory.appliGares.commons.tools.ressources.Resources
import com.quavinia.digitalfactory.appliGares.commons.tools.stats.AnalyticsStatSender
import com.quavinia.digitalfactory.domain.wemap.Environment
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import io.piano.android.analytics.PianoAnalytics
import javax.inject.Named
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class AppModule {

    @Provides
    @Named("buildEnvironment")
    @Singleton
    fun provideBuildEnvironment(): String {
        return "PROD"
    }

    @Provides
    @Singleton
    fun provideWhichEnvironment(): Environment {
        // Read once, at first injection; later injections reuse that Environment.
        return getCurrentEnv()
    }

    @Provides
    @Named("versionCode")
    @Singleton
    fun provideVersionCode(): String {
        return "5200098"
    }


    @Provides
    @Singleton
    fun providePianoAnalytics(
        @ApplicationContext context: Context,
    ): PianoAnalytics {
        return PianoAnalytics.getInstance()
    }

    @Provides
    @Singleton
    fun provideSharedPreferences(
        @ApplicationContext appContext: Context
    ): SharedPreferences {
        // Everything that injects SharedPreferences shares this one private file, including the
        // AnalyticsStatSender below.
        return appContext.getSharedPreferences("com.quavinia.digitalfactory.AppliGares", Context.MODE_PRIVATE)
    }


    @Provides
    @Singleton
    fun provideResources(
        @ApplicationContext appContext: Context
    ): Resources {
        return AndroidResources(appContext)
    }

    @Provides
    @Singleton
    fun provideAnalyticsStatSender(
        sharedPreferences: SharedPreferences,
        @ApplicationContext appContext: Context
    ): AnalyticsStatSender {
        // Depends on the singleton preferences above, so Dagger builds them first and the sender
        // shares the same file.
        return AnalyticsStatSender(sharedPreferences, appContext)
    }
}
