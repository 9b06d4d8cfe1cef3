/*
 * Keeps a progress row's RelativeLayout root and its text label. getRoot returns that root.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class ItemProgressBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView messageText;

  /**
   * The progressBar argument is accepted but not stored; syllabusProgressTxt becomes messageText.
   */
  public ItemProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull AppCompatTextView syllabusProgressTxt) {
    this.rootView = rootView;
    this.messageText = syllabusProgressTxt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
