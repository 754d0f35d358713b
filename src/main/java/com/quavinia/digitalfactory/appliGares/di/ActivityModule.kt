/*
 * Supplies an activity-scoped binding: a weak reference to the current activity's lifecycle, for
 * injected objects to observe.
 */
package com.quavinia.digitalfactory.appliGares.di

import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import java.lang.ref.WeakReference

@Module
@InstallIn(ActivityComponent::class)
class ActivityModule {
    @Provides
    fun provideLifecycle(activity: Activity): WeakReference<Lifecycle> {
        // The cast requires every injecting activity to be an AppCompatActivity; any other
        // Activity throws ClassCastException.
        return WeakReference((activity as AppCompatActivity).lifecycle)
    }
}
