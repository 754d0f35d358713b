package com.quavinia.digitalfactory.appliGares.presentation.widget;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base for WidgetAnalysisBroadcastReceiver that injects fields on the first onReceive, before the
 * subclass's own onReceive body runs.
 */
public abstract class Hilt_WidgetAnalysisBroadcastReceiver extends HiltBroadcastReceiver {
  private volatile boolean injected = false;

  private final Object injectedLock = new Object();

  @CallSuper
  @Override
  public void onReceive(Context context, Intent intent) {
    inject(context);
    super.onReceive(context, intent);
  }

  protected void inject(Context context) {
    // Double-checked so that concurrent broadcasts inject once.
    if (!injected) {
      synchronized (injectedLock) {
        if (!injected) {
          ((WidgetAnalysisBroadcastReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectWidgetAnalysisBroadcastReceiver(UnsafeCasts.<WidgetAnalysisBroadcastReceiver>unsafeCast(this));
          injected = true;
        }
      }
    }
  }
}
