/*
 * Gives fragment-scoped objects weak references to the fragment's lifecycle and its lifecycle
 * coroutine scope.
 */
package com.quavinia.digitalfactory.appliGares.di

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import java.lang.ref.WeakReference

@Module
@InstallIn(FragmentComponent::class)
class FragmentModule {
    @Provides
    fun provideLifecycle(fragment: Fragment): WeakReference<Lifecycle> {
        return WeakReference(fragment.lifecycle)
    }

    @Provides
    fun provideLifecycleScope(fragment: Fragment): WeakReference<LifecycleCoroutineScope> {
        // lifecycleScope is cancelled when the fragment is destroyed, so coroutines launched
        // through it stop with the fragment.
        return WeakReference(fragment.lifecycleScope)
    }
}
