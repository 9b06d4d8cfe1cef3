/*
 * Binds one of two card layouts, chosen by which constructor runs and recorded in variant. Variant
 * 0 is a row with a circular avatar and variant 1 a CardView with a button. The Object fields hold
 * different classes in each variant, so callers must cast by variant. getRoot picks the root
 * accordingly.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import de.hdodenhof.circleimageview.CircleImageView;
import androidx.viewbinding.ViewBinding;

public final class ProfileCardBinding implements ViewBinding {
  // 0: the root is the RelativeLayout, 1: the root is the CardView
  public final int variant;

  public final Object rootView;

  public final Object settingsIcon;

  public final RelativeLayout layout;

  public final AppCompatTextView title;

  public final Object avatar;

  public final AppCompatTextView text;

  /**
   * In variant 0 the first argument, layout, is what getRoot returns, while layout1 goes into
   * rootView and layout2 into settingsIcon, so rootView is not the root in this variant.
   */
  public ProfileCardBinding(RelativeLayout layout, CircleImageView avatar,
      RelativeLayout layout1, RelativeLayout layout2,
      AppCompatTextView title, AppCompatTextView text) {
    this.variant = 0;
    this.layout = layout;
    this.avatar = avatar;
    this.rootView = layout1;
    this.settingsIcon = layout2;
    this.title = title;
    this.text = text;
  }

  /**
   * In variant 1 the button goes into settingsIcon and the CardView named blockedText into avatar,
   * so avatar must be cast to CardView here.
   */
  public ProfileCardBinding(CardView rootView, AppCompatButton button,
      CardView blockedText, RelativeLayout layout,
      AppCompatTextView title, AppCompatTextView text) {
    this.variant = 1;
    this.rootView = rootView;
    this.settingsIcon = button;
    this.avatar = blockedText;
    this.layout = layout;
    this.title = title;
    this.text = text;
  }

  @Override
  public View getRoot() {
    switch (variant) {
      case 0:
        return layout;
      default:
        // Reached from either constructor only in variant 1, where rootView holds the CardView.
        return (CardView) rootView;
    }
  }

  /** A mentor row of a course's content tab (live3_edge_mentor_item), in variant 0. */
  public static ProfileCardBinding inflate(android.view.LayoutInflater inflater) {
    // With positional arguments, live3_mentor_layout1 lands in rootView and live3_mentor_click in
    // settingsIcon. An absent id gives null from findViewById and that null is stored; a
    // non-RelativeLayout root throws ClassCastException.
    View root = inflater.inflate(in.quaralix.prep.R.layout.live3_edge_mentor_item, null, false);
    return new ProfileCardBinding((RelativeLayout) root, (CircleImageView) root.findViewById(in.quaralix.prep.R.id.live3_mentor_avatar), (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.live3_mentor_layout1),
        (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.live3_mentor_click), (AppCompatTextView) root.findViewById(in.quaralix.prep.R.id.live3_mentor_name), (AppCompatTextView) root.findViewById(in.quaralix.prep.R.id.live3_mentor_desc));
  }
}
