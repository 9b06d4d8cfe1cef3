package app.di.hilt;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Exposes an object that callers cast to the injector interface they need.
 */
public interface ComponentSupplier<T> extends GeneratedComponentManager<T> {
  T component();

  @Override
  default T generatedComponent() {
    return component();
  }
}
