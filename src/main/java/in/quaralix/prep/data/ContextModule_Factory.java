/*
 * Provider that builds a new ContextModule on each get() call from whatever context the wrapped
 * provider returns. The static create and newInstance build the factory or the module directly.
 */
package in.quaralix.prep.data;

import android.content.Context;

import javax.inject.Provider;

public final class ContextModule_Factory implements Provider<ContextModule> {
  private final Provider<Context> contextProvider;

  public ContextModule_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextModule_Factory create(Provider<Context> contextProvider) {
    return new ContextModule_Factory(contextProvider);
  }

  public static ContextModule newInstance(Context context) {
    return new ContextModule(context);
  }

  @Override
  public ContextModule get() {
    return newInstance(contextProvider.get());
  }
}
