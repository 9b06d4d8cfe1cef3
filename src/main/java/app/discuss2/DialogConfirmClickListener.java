/*
 * Click handler for a confirmation dialog. It opens the create-post screen on the fragment with
 * the stored accepted flag, records privacyAccepted as true in the LoginPref preferences, and then
 * dismisses the dialog.
 */
package app.discuss2;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.dialogs.AppConstants;

import java.util.Objects;

public final class DialogConfirmClickListener implements View.OnClickListener {
   public final DiscussForumFragment owner;
   public final Boolean accepted;
   public final AlertDialog dialog;

   @Override
   public final void onClick(View view) {
      DiscussForumFragment owner = this.owner;
      Boolean accepted = this.accepted;
      AlertDialog dialog = this.dialog;
      boolean restrict = DiscussForumFragment.shouldRestrict;
      Objects.requireNonNull(owner);
      owner.openCreatePost(accepted);
      Context context = owner.requireContext();
      AppConstants constants = AppConstants.INSTANCE;
      // commit writes synchronously, so the flag is stored before the dialog closes; it is written
      // as true whatever accepted holds.
      SharedPreferences.Editor editor = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE).edit();
      editor.putBoolean("privacyAccepted", true);
      editor.commit();
      dialog.dismiss();
   }

   public DialogConfirmClickListener(DiscussForumFragment owner, Boolean accepted, AlertDialog dialog) {
      this.owner = owner;
      this.accepted = accepted;
      this.dialog = dialog;
   }
}
