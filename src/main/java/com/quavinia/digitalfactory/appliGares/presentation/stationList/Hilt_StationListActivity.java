/*
 * Base class for StationListActivity that injects dependencies once the activity's context becomes
 * available. The constructor registers a listener, and inject casts this activity to its component
 * holder to call injectStationListActivity.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationList;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_StationListActivity extends BaseStationListActivity {
  private boolean injected = false;

  Hilt_StationListActivity() {
    // The listener is registered during construction, so it is in place before the activity
    // receives its context.
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  @Override
  protected void inject() {
    // The flag makes repeated calls, whether from the listener or from elsewhere, inject only
    // once.
    if (!injected) {
      injected = true;
      ((StationListActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Hilt_StationListActivity>unsafeCast(this)).generatedComponent()).injectStationListActivity(UnsafeCasts.<StationListActivity>unsafeCast(this));
    }
  }
}
