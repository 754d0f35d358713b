/*
 * Creates GetStationEquipmentUseCaseImp objects for Dagger from a StationEquipmentRepository
 * provider. Construction only stores the provider. The repository is first requested when get()
 * runs, and each run yields a new use case built by newInstance.
 */
package com.quavinia.digitalfactory.domain.stations.getStationEquipment;

import com.quavinia.digitalfactory.domain.stations.getStationEquipment.stationEquipmentRepository.StationEquipmentRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class GetStationEquipmentUseCaseImp_Factory implements Factory<GetStationEquipmentUseCaseImp> {
  private final Provider<StationEquipmentRepository> repoProvider;

  public GetStationEquipmentUseCaseImp_Factory(Provider<StationEquipmentRepository> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public GetStationEquipmentUseCaseImp get() {
    // Any exception from the provider leaves get() before a use case is constructed.
    return newInstance(repoProvider.get());
  }

  public static GetStationEquipmentUseCaseImp_Factory create(
      javax.inject.Provider<StationEquipmentRepository> repoProvider) {
    // Wrapped so both create overloads end up with the Dagger Provider field type.
    return new GetStationEquipmentUseCaseImp_Factory(Providers.asDaggerProvider(repoProvider));
  }

  public static GetStationEquipmentUseCaseImp_Factory create(
      Provider<StationEquipmentRepository> repoProvider) {
    return new GetStationEquipmentUseCaseImp_Factory(repoProvider);
  }

  public static GetStationEquipmentUseCaseImp newInstance(StationEquipmentRepository repo) {
    return new GetStationEquipmentUseCaseImp(repo);
  }
}
