/*
 * Supplies RemoteData instances from three injected providers: a ServiceGenerator, an
 * AvailabilityCheck and a ContextModule. The constructor and create only store the providers, and
 * nothing is resolved until get runs. get then asks each provider for a value and hands the three
 * to newInstance, which calls the RemoteData constructor.
 */
package in.quaralix.prep.data.remote;

import app.dialogs.AvailabilityCheck;

import in.quaralix.prep.data.ContextModule;

public final class RemoteData_Factory implements jn.ContextModuleBinding {
  private final jn.ContextModuleBinding<ServiceGenerator> serviceGeneratorProvider;

  private final jn.ContextModuleBinding<AvailabilityCheck> networkConnectivityProvider;

  private final jn.ContextModuleBinding<ContextModule> contextModuleProvider;

  public RemoteData_Factory(jn.ContextModuleBinding<ServiceGenerator> serviceGeneratorProvider, jn.ContextModuleBinding<AvailabilityCheck> networkConnectivityProvider, jn.ContextModuleBinding<ContextModule> contextModuleProvider) {
    this.serviceGeneratorProvider = serviceGeneratorProvider;
    this.networkConnectivityProvider = networkConnectivityProvider;
    this.contextModuleProvider = contextModuleProvider;
  }

  @Override
  public RemoteData get() {
    // The providers are queried on every call, and each call yields a new RemoteData. Whether its
    // dependencies are shared therefore depends only on what each provider returns.
    return newInstance(serviceGeneratorProvider.get(), networkConnectivityProvider.get(), contextModuleProvider.get());
  }

  public static RemoteData_Factory create(jn.ContextModuleBinding<ServiceGenerator> serviceGeneratorProvider, jn.ContextModuleBinding<AvailabilityCheck> networkConnectivityProvider, jn.ContextModuleBinding<ContextModule> contextModuleProvider) {
    return new RemoteData_Factory(serviceGeneratorProvider, networkConnectivityProvider, contextModuleProvider);
  }

  /**
   * Lets callers that already hold the three dependencies build a RemoteData without going through
   * any provider.
   */
  public static RemoteData newInstance(ServiceGenerator serviceGenerator, AvailabilityCheck networkConnectivity, ContextModule contextModule) {
    return new RemoteData(serviceGenerator, networkConnectivity, contextModule);
  }
}
