package app.di4;

import androidx.lifecycle.b0_2;

public final class ActivityComponentBuilder implements ig.d_2 {
  public final AppComponent appComponent;

  public final ActivityRetainedComponentImpl activityModule;

  /**
   * The constructor never sets this or lifecycle, so both stay null until assigned.
   */
  public b0_2 viewModelHandle;

  public fg.b_2 lifecycle;

  public ActivityComponentBuilder(AppComponent appComponent,
      ActivityRetainedComponentImpl activityModule,
      i5.i_2 ActivityComponentParam) {
    this.appComponent = appComponent;
    this.activityModule = activityModule;
  }
}
