/*
 * Declares the method that fills in WidgetAnalysisBroadcastReceiver's injected members on an
 * instance that already exists.
 */
package com.quavinia.digitalfactory.appliGares.presentation.widget;

public interface WidgetAnalysisBroadcastReceiver_GeneratedInjector {
  void injectWidgetAnalysisBroadcastReceiver(
      WidgetAnalysisBroadcastReceiver widgetAnalysisBroadcastReceiver);
}
