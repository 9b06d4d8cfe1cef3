/*
 * Builds the application-level dependency graph by hand. The constructor stores the application
 * module and context holder, then `initialize` creates one `SwitchingProvider` per binding id. Ids
 * 1 to 4 are wrapped in `ScopedProvider`. Id 0 assembles a `DataRepository` from the other four,
 * reading them back through this component's provider fields. Because of that, `initialize` must
 * finish before any provider's `get` is called.
 */
package app.di4;

import android.content.Context;

import app.di.ContextHolder;
import app.di.ContextProvider;
import app.di3.ScopedProvider;
import app.dialogs.AvailabilityCheck;
import app.dialogs.Network;

import in.quaralix.prep.App;
import in.quaralix.prep.data.ContextModule;
import in.quaralix.prep.data.DataRepository;
import in.quaralix.prep.data.DataRepositorySource;
import in.quaralix.prep.data.remote.RemoteData;
import in.quaralix.prep.data.remote.ServiceGenerator;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class AppComponent extends CancelCallback {
  public final e.ApplicationModule appModule;

  public final ContextHolder contextProvider;

  public Provider<ServiceGenerator> serviceGeneratorProvider;

  public Provider<AvailabilityCheck> cacheProvider;

  public Provider<ContextModule> contextModuleProvider;

  public Provider<CoroutineContext> preferencesProvider;

  public Provider<DataRepository> dataRepository;

  public Provider<DataRepositorySource> dataRepositorySourceProvider;

  /**
   * Field initializers run before the constructor body, so this self-reference is already set when
   * `initialize` hands it to each `SwitchingProvider`.
   */
  public final AppComponent appComponent = this;

  public AppComponent(e.ApplicationModule appModuleParam, ContextHolder contextProviderParam,
      Object serviceModuleParam) {
    this.appModule = appModuleParam;
    this.contextProvider = contextProviderParam;
    // Every provider field stays null until this call, so any `get` made before it would fail with
    // a NullPointerException.
    initialize(appModuleParam, contextProviderParam, serviceModuleParam);
  }

  @Override
  public Set<Boolean> b() {
    return Collections.emptySet();
  }

  @Override
  public dagger.hilt.android.internal.builders.ServiceComponentBuilder c() {
    // Each call builds a new service builder around this component, with null as its second
    // argument.
    return new ServiceComponentBuilder(appComponent, null);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final e.ApplicationModule appModuleParam,
      final ContextHolder contextProviderParam, final Object serviceModuleParam) {
    Object uninitialized = ScopedProvider.UNINITIALIZED;
    // Scoped bindings are wrapped so each provider creates its instance only once.
    Provider serviceGenerator = new SwitchingProvider<>(appComponent, 1);
    // A `SwitchingProvider` is never a `ScopedProvider`, so this check wraps it every time; the
    // same holds for the three bindings below.
    this.serviceGeneratorProvider = !(serviceGenerator instanceof ScopedProvider) ? new ScopedProvider<>(serviceGenerator) : serviceGenerator;
    Provider cache = new SwitchingProvider<>(appComponent, 2);
    this.cacheProvider = !(cache instanceof ScopedProvider) ? new ScopedProvider<>(cache) : cache;
    Provider contextModule = new SwitchingProvider<>(appComponent, 3);
    this.contextModuleProvider = !(contextModule instanceof ScopedProvider) ? new ScopedProvider<>(contextModule) : contextModule;
    Provider preferences = new SwitchingProvider<>(appComponent, 4);
    this.preferencesProvider = !(preferences instanceof ScopedProvider) ? new ScopedProvider<>(preferences) : preferences;
    // The repository binding is kept unwrapped; its source binding shares the same provider, wrapped.
    Provider repository = new SwitchingProvider<>(appComponent, 0);
    this.dataRepository = repository;
    // `dataRepository` has no wrapper, so each `get` on it runs case 0 again and builds a new
    // repository, while the source provider goes through `ScopedProvider`.
    this.dataRepositorySourceProvider = !(repository instanceof ScopedProvider) ? new ScopedProvider<>(repository) : repository;
  }

  @Override
  public void a(App app) {
  }

  /**
   * A single class serves every binding, choosing what to build from `switchingId` on each `get`.
   */
  public static final class SwitchingProvider<T> implements Provider<T> {
    public final AppComponent appComponent;

    public final int switchingId;

    public SwitchingProvider(AppComponent appComponent, int id) {
      this.appComponent = appComponent;
      this.switchingId = id;
    }

    @Override
    public T get() {
      // The ids map as follows: 0 is the repository, 1 the service generator, 2 a `Network` used
      // as `AvailabilityCheck`, 3 a `ContextModule`, and 4 the IO dispatcher used as
      // `CoroutineContext`. The casts are unchecked, so an id paired with the wrong field type
      // only fails where the caller uses the value.
      switch (switchingId) {
        case 0:
        return (T) createDataRepository();
        case 1:
        return (T) new ServiceGenerator();
        case 2: {
          e.ApplicationModule module = appComponent.appModule;
          Context context = ContextProvider.provideContext(appComponent.contextProvider);
          // This throws NullPointerException when the component was built with a null module, even
          // though the module is not passed to the constructor below.
          Objects.requireNonNull(module);
          return (T) new Network(context);
        }
        case 3: {
          e.ApplicationModule module = appComponent.appModule;
          Context context = ContextProvider.provideContext(appComponent.contextProvider);
          Objects.requireNonNull(module);
          return (T) new ContextModule(context);
        }
        case 4: {
          Objects.requireNonNull(appComponent.appModule);
          CoroutineDispatcher dispatcher = Dispatchers.getIO();
          Objects.requireNonNull(dispatcher, "Cannot return null from a non-@Nullable @Provides method");
          return (T) dispatcher;
        }

        // Only ids 0 to 4 are valid; any other id is a wiring error and throws here.
        default: throw new AssertionError(switchingId);
      }
    }

    /**
     * It reads each dependency through the component's provider fields rather than constructing
     * them directly, so every repository built here shares whatever instances those scoped
     * providers return.
     */
    private DataRepository createDataRepository() {
      ServiceGenerator generator = appComponent.serviceGeneratorProvider.get();
      AvailabilityCheck cache = appComponent.cacheProvider.get();
      ContextModule module = appComponent.contextModuleProvider.get();
      RemoteData data = new RemoteData(generator, cache, module);
      CoroutineContext coroutineContext = appComponent.preferencesProvider.get();
      return new DataRepository(data, coroutineContext);
    }
  }
}
