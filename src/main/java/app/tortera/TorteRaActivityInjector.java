/*
 * On the first context-available callback, marks the activity as injected and asks its component
 * to inject it as a TorteRaActivity.
 */
package app.tortera;

import android.content.Context;

import in.quaralix.prep.ui.component.tortera.TorteRaActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public class TorteRaActivityInjector implements OnContextAvailableListener {
  public final TorteRaHiltActivity activity;

  public TorteRaActivityInjector(TorteRaHiltActivity activity) {
    this.activity = activity;


  }
  @Override
  public void onContextAvailable(Context context) {
    // Checking and setting injected first keeps a second callback from injecting again.
    if (!this.activity.injected) {
      this.activity.injected = true;
      ((TorteRaActivityComponent) this.activity.component())
          .inject((TorteRaActivity) this.activity);
    }
  }
}
