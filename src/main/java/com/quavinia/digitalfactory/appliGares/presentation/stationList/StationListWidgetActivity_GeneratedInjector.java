/*
 * Contract a component implements to inject dependencies into a StationListWidgetActivity.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationList;

public interface StationListWidgetActivity_GeneratedInjector {
  void injectStationListWidgetActivity(StationListWidgetActivity stationListWidgetActivity);
}
