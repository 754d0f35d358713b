/*
 * Contract a component implements to inject dependencies into a BaseStationListActivity.
 */
package com.quavinia.digitalfactory.appliGares.presentation.stationList;

public interface BaseStationListActivity_GeneratedInjector {
  void injectBaseStationListActivity(
      BaseStationListActivity baseStationListActivity);
}
