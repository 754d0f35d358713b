/*
 * Contract a component implements to inject dependencies into a StationListActivity.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationList;

public interface StationListActivity_GeneratedInjector {
  void injectStationListActivity(StationListActivity stationListActivity);
}
