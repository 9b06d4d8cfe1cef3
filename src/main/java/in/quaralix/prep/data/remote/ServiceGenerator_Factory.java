/*
 * Supplies ServiceGenerator instances, which need no dependencies, from a single shared factory.
 */
package in.quaralix.prep.data.remote;

public final class ServiceGenerator_Factory implements jn.ContextModuleBinding {
  public static final class InstanceHolder {
    /**
     * Holder idiom: the JVM initializes InstanceHolder on first access, so create always returns
     * this one instance.
     */
    private static final ServiceGenerator_Factory INSTANCE = new ServiceGenerator_Factory();

    private InstanceHolder() {
    }
  }

  @Override
  public ServiceGenerator get() {
    // The factory is shared, but each get still builds a new ServiceGenerator.
    return newInstance();
  }

  public static ServiceGenerator_Factory create() {
    return ServiceGenerator_Factory.InstanceHolder.INSTANCE;
  }

  public static ServiceGenerator newInstance() {
    return new ServiceGenerator();
  }
}
