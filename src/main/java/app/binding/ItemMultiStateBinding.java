/*
 * Serves two different item layouts with one class. The state field, fixed by which constructor
 * ran, tells callers how to read three loosely typed view fields, and getRoot picks the root
 * accordingly. The two constructors differ in their first parameter type, RelativeLayout versus
 * CardView, which is how Java chooses between them.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ItemMultiStateBinding implements ViewBinding {
  // 0 when built from the list layout, 1 when built from the card layout.
  public final int state;

  public final RelativeLayout containerLayout;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  /**
   * Declared as Object because its type depends on state: an AppCompatTextView in state 0 and an
   * AppCompatImageView in state 1. Callers must cast it to match.
   */
  public final Object tertiaryView;

  /**
   * In state 0 this holds any View; in state 1 it holds the CardView that getRoot returns.
   */
  public final Object primaryView;

  /**
   * In state 0 a RecyclerView, in state 1 an AppCompatImageView; cast according to state before
   * use.
   */
  public final Object secondaryView;

  /**
   * Sets state to 0. containerLayout here is the root that getRoot returns.
   */
  public ItemMultiStateBinding(@NonNull RelativeLayout containerLayout,
      @NonNull View primaryView, @NonNull RecyclerView secondaryView,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView tertiaryView) {
    this.state = 0;
    this.containerLayout = containerLayout;
    this.primaryView = primaryView;
    this.secondaryView = secondaryView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.tertiaryView = tertiaryView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // State 0 returns the container. Any other state casts primaryView to CardView, which holds
    // because the state-1 constructor only accepts a CardView for it.
    switch (state) {
      case 0:
        return containerLayout;

      default:
        return (CardView) primaryView;
    }
  }

  /**
   * Sets state to 1. Here containerLayout is an inner layout and the CardView passed first becomes
   * the root.
   */
  public ItemMultiStateBinding(@NonNull CardView primaryView,
      @NonNull AppCompatImageView secondaryView, @NonNull AppCompatImageView tertiaryView,
      @NonNull RelativeLayout containerLayout, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText) {
    this.state = 1;
    this.primaryView = primaryView;
    this.secondaryView = secondaryView;
    this.tertiaryView = tertiaryView;
    this.containerLayout = containerLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

}
