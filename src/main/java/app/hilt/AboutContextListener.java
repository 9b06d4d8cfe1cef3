/*
 * Injects an AboutActivity's members through its activity component the first time a context
 * becomes available.
 */
package app.hilt;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import in.quaralix.prep.ui.component.about.AboutActivity;

public class AboutContextListener implements OnContextAvailableListener {
   public final HiltBaseActivity activity;

   public AboutContextListener(HiltBaseActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onContextAvailable(Context context) {
      // Inject only once, on the first available context.
      if(!this.activity.injected) {
         // The flag is set before inject runs. The casts throw ClassCastException if the activity
         // is not an AboutActivity or its component is not an AboutInjector.
         this.activity.injected = true;
         ((AboutInjector)this.activity.component()).inject((AboutActivity)this.activity);
      }

   }
}
