/*
 * Provider that builds a new ActivityModule on each get() call from the activity its own provider
 * supplies. The static create builds the factory, and newInstance builds a module directly from an
 * activity.
 */
package in.quaralix.prep.data;

import androidx.appcompat.app.AppCompatActivity;

import javax.inject.Provider;

public final class ActivityModule_Factory implements Provider<ActivityModule> {
  private final Provider<AppCompatActivity> activityProvider;

  public ActivityModule_Factory(Provider<AppCompatActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  public static ActivityModule_Factory create(Provider<AppCompatActivity> activityProvider) {
    return new ActivityModule_Factory(activityProvider);
  }

  public static ActivityModule newInstance(AppCompatActivity activity) {
    return new ActivityModule(activity);
  }

  @Override
  public ActivityModule get() {
    // The activity provider is queried again on each call, so no module is cached.
    return newInstance(activityProvider.get());
  }
}
