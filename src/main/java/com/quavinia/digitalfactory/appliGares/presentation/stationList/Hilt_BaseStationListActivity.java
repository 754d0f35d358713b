/*
 * Supplies the station list activities with a component, field injection and a view-model factory.
 * Injection runs from a context listener during super.onCreate. The same lazily created component
 * manager then provides the saved-state holder, which onCreate prepares and onDestroy clears.
 * Subclasses replace only inject(), so they all share the manager and lifecycle handling.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationList;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.appcompat.app.AppCompatActivity;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for BaseStationListActivity: it holds the activity component, and injects the fields as
 * soon as a Context exists (inside onCreate, before the subclass's own onCreate body runs).
 * Hilt_StationListActivity and Hilt_StationListWidgetActivity override inject() for their
 * classes.
 */
public abstract class Hilt_BaseStationListActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
  /**
   * Null when the application holds no component; both onCreate and onDestroy rely on that to skip
   * the holder.
   */
  private SavedStateHandleHolder savedStateHandleHolder;

  /**
   * Volatile for the double-checked creation in componentManager(), so a thread that reads a
   * non-null value sees the built manager.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards only this class's version of inject(); a subclass override that does not call it does
   * not touch this flag.
   */
  private boolean injected = false;

  Hilt_BaseStationListActivity() {
    super();
    // The listener is registered in the constructor because it must exist before onCreate
    // dispatches it.
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        // inject() can be overridden, so a subclass's version is the one that runs here.
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    // Without an application-level component there is no holder to fetch, and the field stays
    // null.
    if (getApplication() instanceof GeneratedComponentManager) {
      savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
      if (savedStateHandleHolder.isInvalid()) {
        savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @CallSuper
  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    // The holder is wired only after super.onCreate, once injection has already run through the
    // listener.
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cleared after super.onDestroy, and only if onCreate actually obtained a holder.
    if (savedStateHandleHolder != null) {
      savedStateHandleHolder.clear();
    }
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  /**
   * Called at most once, from componentManager(), while the lock is held; the manager is built
   * around this activity.
   */
  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // The first check avoids the lock once a manager exists. The second check stops two racing
    // threads from each building one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected void inject() {
    // The flag makes injection happen once, even if inject() is called again later.
    if (!injected) {
      // The flag is raised before injecting, so even a failed injection is not retried.
      injected = true;
      ((BaseStationListActivity_GeneratedInjector) this.generatedComponent()).injectBaseStationListActivity(UnsafeCasts.<BaseStationListActivity>unsafeCast(this));
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt view models are built by Hilt; any other view model is built by the activity's default
    // factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
