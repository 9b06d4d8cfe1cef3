package app.di4;

import android.content.Context;

import com.google.common.collect.h0_2;
import com.google.common.collect.s_2;

import app.dialogs.n0_2;
import app.dialogs.o0_2;

import in.quaralix.prep.App;
import in.quaralix.prep.data.ContextModule;
import in.quaralix.prep.data.DataRepository;
import in.quaralix.prep.data.DataRepositorySource;
import in.quaralix.prep.data.remote.RemoteData;
import in.quaralix.prep.data.remote.ServiceGenerator;

import java.util.Objects;
import java.util.Set;

import lq.k0_2;
import lq.v_2;

public final class AppComponent extends CancelCallback {
  public final e.ApplicationModule appModule;

  public final kg.a_2 contextProvider;

  public jn.a_2<ServiceGenerator> serviceGeneratorProvider;

  public jn.a_2<o0_2> cacheProvider;

  public jn.a_2<ContextModule> contextModuleProvider;

  public jn.a_2<on.f_2> preferencesProvider;

  public jn.a_2<DataRepository> dataRepository;

  public jn.a_2<DataRepositorySource> dataRepositorySourceProvider;

  /**
   * Field initializers run before the constructor body, so this is already set when initialize
   * passes it to each SwitchingProvider.
   */
  public final AppComponent appComponent = this;

  public AppComponent(e.ApplicationModule appModuleParam, kg.a_2 contextProviderParam,
      i5.i_2 serviceModuleParam) {
    this.appModule = appModuleParam;
    this.contextProvider = contextProviderParam;
    initialize(appModuleParam, contextProviderParam, serviceModuleParam);
  }

  @Override
  public Set<Boolean> b() {
    int emptySetMarker = s_2.A;
    return (Set<Boolean>) (Set) h0_2.H;
  }

  @Override
  public ig.b_2 c() {
    return new ServiceComponentBuilder(appComponent, null);
  }

  @SuppressWarnings("unchecked")
  private void initialize(final e.ApplicationModule appModuleParam,
      final kg.a_2 contextProviderParam, final i5.i_2 serviceModuleParam) {
    Object uninitialized = ng.a_2.c;
    // Scoped bindings are wrapped so each provider creates its instance only once.
    jn.a_2 serviceGenerator = new SwitchingProvider<>(appComponent, 1);
    this.serviceGeneratorProvider = !(serviceGenerator instanceof ng.a_2) ? new ng.a_2<>(serviceGenerator) : serviceGenerator;
    jn.a_2 cache = new SwitchingProvider<>(appComponent, 2);
    this.cacheProvider = !(cache instanceof ng.a_2) ? new ng.a_2<>(cache) : cache;
    jn.a_2 contextModule = new SwitchingProvider<>(appComponent, 3);
    this.contextModuleProvider = !(contextModule instanceof ng.a_2) ? new ng.a_2<>(contextModule) : contextModule;
    jn.a_2 preferences = new SwitchingProvider<>(appComponent, 4);
    this.preferencesProvider = !(preferences instanceof ng.a_2) ? new ng.a_2<>(preferences) : preferences;
    // The repository binding is kept unwrapped; its source binding shares the same provider, wrapped.
    jn.a_2 repository = new SwitchingProvider<>(appComponent, 0);
    // Unwrapped, so each get() here builds a new DataRepository; the wrapped source provider keeps
    // its own single instance, so the two bindings can return different objects.
    this.dataRepository = repository;
    this.dataRepositorySourceProvider = !(repository instanceof ng.a_2) ? new ng.a_2<>(repository) : repository;
  }

  @Override
  public void a(App app) {
  }

  /**
   * One provider class serves every binding; switchingId picks the binding and must be one of the
   * ids 0 to 4 used in initialize.
   */
  public static final class SwitchingProvider<T> implements jn.a_2<T> {
    public final AppComponent appComponent;

    public final int switchingId;

    public SwitchingProvider(AppComponent appComponent, int id) {
      this.appComponent = appComponent;
      this.switchingId = id;
    }

    @Override
    public T get() {
      switch (switchingId) {
        case 0:
        return (T) createDataRepository();
        case 1:
        return (T) new ServiceGenerator();
        case 2: {
          e.ApplicationModule module = appComponent.appModule;
          Context context = kg.b_2.a(appComponent.contextProvider);
          // Fails with NullPointerException when the component was built with a null module.
          Objects.requireNonNull(module);
          return (T) new n0_2(context);
        }
        case 3: {
          e.ApplicationModule module = appComponent.appModule;
          Context context = kg.b_2.a(appComponent.contextProvider);
          Objects.requireNonNull(module);
          return (T) new ContextModule(context);
        }
        case 4: {
          Objects.requireNonNull(appComponent.appModule);
          v_2 dispatcher = k0_2.b;
          // A null value fails here with NullPointerException rather than reaching the repository.
          Objects.requireNonNull(dispatcher, "Cannot return null from a non-@Nullable @Provides method");
          return (T) dispatcher;
        }

        // Any id outside 0 to 4 throws AssertionError.
        default: throw new AssertionError(switchingId);
      }
    }

    /**
     * Relies on initialize having set all four provider fields.
     */
    private DataRepository createDataRepository() {
      ServiceGenerator generator = appComponent.serviceGeneratorProvider.get();
      o0_2 cache = appComponent.cacheProvider.get();
      ContextModule module = appComponent.contextModuleProvider.get();
      RemoteData data = new RemoteData(generator, cache, module);
      on.f_2 coroutineContext = appComponent.preferencesProvider.get();
      return new DataRepository(data, coroutineContext);
    }
  }
}
