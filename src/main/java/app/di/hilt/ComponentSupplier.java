/*
 * Lets an implementer expose its Hilt component through the single method component(); both
 * defaults delegate to it, and the holder acts as its own component manager.
 */
package app.di.hilt;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public interface ComponentSupplier<T> extends GeneratedComponentManagerHolder {
  T component();

  @Override
  default Object generatedComponent() {
    return component();
  }

  @Override
  default GeneratedComponentManager<?> componentManager() {
    return this;
  }
}
