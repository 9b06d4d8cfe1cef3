/*
 * Holds the application component and the activity-retained component that this builder was
 * created from. The saved-state handle and the view-model lifecycle fields start out null.
 */
package app.di4;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;

public final class ActivityComponentBuilder {
  public final AppComponent appComponent;

  public final ActivityRetainedComponentImpl activityModule;

  public SavedStateHandle viewModelHandle;

  public ViewModelLifecycle lifecycle;

  public ActivityComponentBuilder(AppComponent appComponent,
      ActivityRetainedComponentImpl activityModule,
      Object ActivityComponentParam) {
    this.appComponent = appComponent;
    this.activityModule = activityModule;
  }
}
