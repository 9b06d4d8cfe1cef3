/*
 * Holds a text row in one of two layout variants: one constructor sets type 1 for a LinearLayout
 * root with seven text views, the other sets type 0 for a RelativeLayout root with an image, four
 * layouts and two texts. The fields are untyped because their classes differ by variant, and
 * getRoot casts the root to match.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class TextRowBinding implements ViewBinding {
  // Layout variant this binding was created for; decides the root's type
  public final int type;

  public final Object root;

  public final Object first;

  public final Object second;

  public final Object third;

  public final Object fourth;

  public final Object icon;

  public final Object label;

  public final Object caption;

  /**
   * In this variant every field but root holds a TextView, so icon here is text rather than an
   * image and callers must check type before casting.
   */
  public TextRowBinding(
      final LinearLayout root,
      final TextView first,
      final TextView second,
      final TextView third,
      final TextView caption,
      final TextView label,
      final TextView icon,
      final TextView fourth
  ) {
    this.type = 1;
    this.root = root;
    this.first = first;
    this.second = second;
    this.third = third;
    this.fourth = caption;
    this.icon = label;
    this.label = icon;
    this.caption = fourth;
  }

  @Override
  public View getRoot() {
    // Type 0 returns the root as a RelativeLayout and any other value as a LinearLayout; each
    // constructor sets the type to agree with the root it receives.
    switch (this.type){
      case 0: return (RelativeLayout) root;
      default: return (LinearLayout) root;
    }
  }

  public TextRowBinding(RelativeLayout root, AppCompatImageView icon, RelativeLayout tagLayout, RelativeLayout rightLayout, RelativeLayout bottomRowLayout, RelativeLayout layout, AppCompatTextView tvTitle, AppCompatTextView tvDate) {
    this.type = 0;
    this.root = root;
    this.icon = icon;
    this.first = tagLayout;
    this.second = rightLayout;
    this.third = bottomRowLayout;
    this.fourth = layout;
    this.label = tvTitle;
    this.caption = tvDate;
  }
}
