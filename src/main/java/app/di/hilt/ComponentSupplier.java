package app.di.hilt;

/**
 * Exposes an object that callers cast to the injector interface they need.
 */
public interface ComponentSupplier<T> {
  T component();
}
