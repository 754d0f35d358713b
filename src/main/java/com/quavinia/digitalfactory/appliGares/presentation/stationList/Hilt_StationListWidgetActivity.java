/*
 * Base class for StationListWidgetActivity that injects its dependencies when the context becomes
 * available. It calls the StationListWidgetActivity_GeneratedInjector contract on the component
 * obtained from the activity's component holder.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationList;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_StationListWidgetActivity extends BaseStationListActivity {
  private boolean injected = false;

  Hilt_StationListWidgetActivity() {
    // The listener is registered in the constructor, before the activity can receive a context.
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
    if (!injected) {
      // The flag is set before the injector call, so a reentrant call to inject returns without
      // injecting a second time.
      injected = true;
      ((StationListWidgetActivity_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.<Hilt_StationListWidgetActivity>unsafeCast(this)).generatedComponent()).injectStationListWidgetActivity(UnsafeCasts.<StationListWidgetActivity>unsafeCast(this));
    }
  }
}
