/*
 * Provider that builds a new DataRepository for each get() call from a RemoteData and a
 * CoroutineContext, each taken from its own provider. The static create wraps two providers in a
 * factory, and newInstance builds a repository from values already in hand.
 */
package in.quaralix.prep.data;

import in.quaralix.prep.data.remote.RemoteData;

import javax.inject.Provider;

import kotlin.coroutines.CoroutineContext;

public final class DataRepository_Factory implements Provider<DataRepository> {
  private final Provider<RemoteData> remoteRepositoryProvider;

  private final Provider<CoroutineContext> ioDispatcherProvider;

  public DataRepository_Factory(Provider<RemoteData> remoteRepositoryProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    this.remoteRepositoryProvider = remoteRepositoryProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  public static DataRepository_Factory create(
      Provider<RemoteData> remoteRepositoryProvider,
      Provider<CoroutineContext> ioDispatcherProvider) {
    return new DataRepository_Factory(remoteRepositoryProvider, ioDispatcherProvider);
  }

  public static DataRepository newInstance(RemoteData remoteRepository,
      CoroutineContext ioDispatcher) {
    return new DataRepository(remoteRepository, ioDispatcher);
  }

  @Override
  public DataRepository get() {
    // Both providers are queried on every call, the remote source first, so nothing is cached
    // between repositories.
    return newInstance(remoteRepositoryProvider.get(), ioDispatcherProvider.get());
  }
}
