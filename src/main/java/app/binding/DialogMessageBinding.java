/*
 * Inflates the view_dialog layout for an alert-style dialog and binds its title, message and two
 * action texts. inflate finds the four children in the order dismiss, message, retry, title, and
 * stops at the first one missing with an exception naming it. Callers receive an object whose
 * getRoot is the ConstraintLayout to place in a dialog.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;

import in.quaralix.prep.R;

import androidx.viewbinding.ViewBinding;

public final class DialogMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView dismissButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView retryButton;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments map by position: btnDismiss becomes dismissButton, alertMessage becomes messageText,
   * btnRetry becomes retryButton and alertTitle becomes titleText. The action "buttons" are
   * TextViews, so click handling is set on them directly.
   */
  public DialogMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnDismiss, @NonNull TextView alertMessage, @NonNull TextView btnRetry,
      @NonNull TextView alertTitle) {
    this.rootView = rootView;
    this.dismissButton = btnDismiss;
    this.messageText = alertMessage;
    this.retryButton = btnRetry;
    this.titleText = alertTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and attachToRoot is false, so the view comes back detached and the code
    // that shows the dialog attaches it.
    View root = inflater.inflate(R.layout.view_dialog, null, false);

    // id records the lookup currently in progress; after a break it still holds the id that
    // failed, which the exception message uses.
    int id;
    // The order of lookups decides which id is reported when several are missing: only the first
    // absent one, in the order dismiss, message, retry, title, is named.
    missingId: {
      id = R.id.dismiss_btn;
      TextView btnDismiss = (TextView) ViewBindings.findChildViewById(root, R.id.dismiss_btn);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.message;
      TextView alertMessage = (TextView) ViewBindings.findChildViewById(root, R.id.message);
      if (alertMessage == null) {
        break missingId;
      }

      id = R.id.retry_btn;
      TextView btnRetry = (TextView) ViewBindings.findChildViewById(root, R.id.retry_btn);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.title;
      TextView alertTitle = (TextView) ViewBindings.findChildViewById(root, R.id.title);
      if (alertTitle == null) {
        break missingId;
      }

      // The root cast happens only after all four children are found; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new DialogMessageBinding((ConstraintLayout) root, btnDismiss, alertMessage, btnRetry,
          alertTitle);
    }
    // Turns the failing int id into its resource name so the NullPointerException message
    // identifies the view.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
