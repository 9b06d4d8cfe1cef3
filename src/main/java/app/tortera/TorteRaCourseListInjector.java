package app.tortera;

import android.content.Context;

import in.quaralix.prep.ui.component.tortera.TorteRaCourseListActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * Custom Injector used to inject implementation into TorteRaCourseListHiltActivity
 */
public class TorteRaCourseListInjector implements OnContextAvailableListener {
  public final TorteRaCourseListHiltActivity activity;

  public TorteRaCourseListInjector(TorteRaCourseListHiltActivity activity) {
    this.activity = activity;


  }
  @Override
  public void onContextAvailable(Context context) {
    // The flag is set before injecting, so later context callbacks skip it. The cast requires this
    // object to be a TorteRaCourseListActivity.
    if (!this.activity.injected) {
      this.activity.injected = true;
      ((TorteRaCourseListComponent) this.activity.component())
              .inject((TorteRaCourseListActivity) this.activity);
    }
  }
}
