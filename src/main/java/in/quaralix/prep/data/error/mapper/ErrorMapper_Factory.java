/*
 * Supplies ErrorMapper instances. get takes a Context from the injected provider and passes it to
 * newInstance, which constructs a new ErrorMapper; create only wraps a provider in a factory.
 */
package in.quaralix.prep.data.error.mapper;

import android.content.Context;

public final class ErrorMapper_Factory implements jn.ContextModuleBinding {
  private final jn.ContextModuleBinding<Context> contextProvider;

  public ErrorMapper_Factory(jn.ContextModuleBinding<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ErrorMapper get() {
    // The Context is fetched anew on every call, and every call builds a fresh ErrorMapper with
    // nothing cached.
    return newInstance(contextProvider.get());
  }

  public static ErrorMapper_Factory create(jn.ContextModuleBinding<Context> contextProvider) {
    return new ErrorMapper_Factory(contextProvider);
  }

  public static ErrorMapper newInstance(Context context) {
    return new ErrorMapper(context);
  }
}
