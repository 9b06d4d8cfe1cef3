/*
 * Wraps a card layout whose one exposed child is a title text view, giving callers that view along
 * with the CardView root.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;

public final class CardTitleBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatTextView title;

  public CardTitleBinding(@NonNull CardView rootView, @NonNull CardView parent,
      @NonNull RelativeLayout rlContent, @NonNull AppCompatTextView title) {
    // getRoot returns this first CardView argument; the title field keeps the AppCompatTextView
    // passed last.
    this.rootView = rootView;

    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
