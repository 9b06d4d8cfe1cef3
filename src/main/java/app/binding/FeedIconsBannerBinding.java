/*
 * Inflates a banner row whose root is a TableRow and binds fifteen views: five logo images, five
 * RelativeLayout containers and five labels, numbered 1 to 5. inflate looks them up one at a time
 * inside a labeled block and records the id being checked in viewId. The first lookup that returns
 * null breaks out, and that id becomes a NullPointerException message, so a binding is only built
 * when every view is present. The root is cast to TableRow only at the end.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.R;
import androidx.viewbinding.ViewBindings;

/**
 * Fields are grouped by kind rather than by slot: first the logos, then the containers, then the
 * labels.
 */
public final class FeedIconsBannerBinding implements ViewBinding {
  @NonNull
  public final TableRow rootView;

  @NonNull
  public final AppCompatImageView iconLogo1;

  @NonNull
  public final AppCompatImageView iconLogo2;

  @NonNull
  public final AppCompatImageView iconLogo3;

  @NonNull
  public final AppCompatImageView iconLogo4;

  @NonNull
  public final AppCompatImageView iconLogo5;

  @NonNull
  public final RelativeLayout itemContainer1;

  @NonNull
  public final RelativeLayout itemContainer2;

  @NonNull
  public final RelativeLayout itemContainer3;

  @NonNull
  public final RelativeLayout itemContainer4;

  @NonNull
  public final RelativeLayout itemContainer5;

  @NonNull
  public final AppCompatTextView labelText1;

  @NonNull
  public final AppCompatTextView labelText2;

  @NonNull
  public final AppCompatTextView labelText3;

  @NonNull
  public final AppCompatTextView labelText4;

  @NonNull
  public final AppCompatTextView labelText5;

  /**
   * Takes the fifteen views in the same grouped order as the fields. All five of a kind share a
   * type, so swapping two compiles and binds the wrong view.
   */
  public FeedIconsBannerBinding(@NonNull TableRow rootView,
      @NonNull AppCompatImageView iconLogo1, @NonNull AppCompatImageView iconLogo2,
      @NonNull AppCompatImageView iconLogo3, @NonNull AppCompatImageView iconLogo4,
      @NonNull AppCompatImageView iconLogo5, @NonNull RelativeLayout itemContainer1,
      @NonNull RelativeLayout itemContainer2, @NonNull RelativeLayout itemContainer3,
      @NonNull RelativeLayout itemContainer4, @NonNull RelativeLayout itemContainer5,
      @NonNull AppCompatTextView labelText1, @NonNull AppCompatTextView labelText2,
      @NonNull AppCompatTextView labelText3, @NonNull AppCompatTextView labelText4,
      @NonNull AppCompatTextView labelText5) {
    this.rootView = rootView;
    this.iconLogo1 = iconLogo1;
    this.iconLogo2 = iconLogo2;
    this.iconLogo3 = iconLogo3;
    this.iconLogo4 = iconLogo4;
    this.iconLogo5 = iconLogo5;
    this.itemContainer1 = itemContainer1;
    this.itemContainer2 = itemContainer2;
    this.itemContainer3 = itemContainer3;
    this.itemContainer4 = itemContainer4;
    this.itemContainer5 = itemContainer5;
    this.labelText1 = labelText1;
    this.labelText2 = labelText2;
    this.labelText3 = labelText3;
    this.labelText4 = labelText4;
    this.labelText5 = labelText5;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The TableRow root, which has no layout params until a parent attaches it, since inflate
    // passes no parent.
    return rootView;
  }

  @NonNull
  public static FeedIconsBannerBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.layout_feed_new_icons_banner, null, false);
    // Each step below reassigns viewId before its lookup, so the error names the view that was
    // actually absent.
    int viewId = R.id.iv_logo_1;
    // A break skips the return and falls through to the error code after the block, which lets all
    // fifteen checks share one throw.
    missingId: {
      // findChildViewById returns null when no child of root carries the id.
      AppCompatImageView iconLogo1 =
          (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.iv_logo_1);
      if (iconLogo1 == null) {
        break missingId;
      }

      viewId = R.id.iv_logo_2;
      AppCompatImageView iconLogo2 =
          (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.iv_logo_2);
      if (iconLogo2 == null) {
        break missingId;
      }

      viewId = R.id.iv_logo_3;
      AppCompatImageView iconLogo3 =
          (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.iv_logo_3);
      if (iconLogo3 == null) {
        break missingId;
      }

      viewId = R.id.iv_logo_4;
      AppCompatImageView iconLogo4 =
          (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.iv_logo_4);
      if (iconLogo4 == null) {
        break missingId;
      }

      viewId = R.id.iv_logo_5;
      AppCompatImageView iconLogo5 =
          (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.iv_logo_5);
      if (iconLogo5 == null) {
        break missingId;
      }

      // Containers are checked only after all five logos. For example, with every logo present and
      // rl_item_3 absent, viewId is rl_item_3 when the block exits.
      viewId = R.id.rl_item_1;
      RelativeLayout itemContainer1 =
          (RelativeLayout) ViewBindings.findChildViewById(root, R.id.rl_item_1);
      if (itemContainer1 == null) {
        break missingId;
      }

      viewId = R.id.rl_item_2;
      RelativeLayout itemContainer2 =
          (RelativeLayout) ViewBindings.findChildViewById(root, R.id.rl_item_2);
      if (itemContainer2 == null) {
        break missingId;
      }

      viewId = R.id.rl_item_3;
      RelativeLayout itemContainer3 =
          (RelativeLayout) ViewBindings.findChildViewById(root, R.id.rl_item_3);
      if (itemContainer3 == null) {
        break missingId;
      }

      viewId = R.id.rl_item_4;
      RelativeLayout itemContainer4 =
          (RelativeLayout) ViewBindings.findChildViewById(root, R.id.rl_item_4);
      if (itemContainer4 == null) {
        break missingId;
      }

      viewId = R.id.rl_item_5;
      RelativeLayout itemContainer5 =
          (RelativeLayout) ViewBindings.findChildViewById(root, R.id.rl_item_5);
      if (itemContainer5 == null) {
        break missingId;
      }

      // Labels come last, so an absent label is only reported once every logo and container has
      // been found.
      viewId = R.id.tv_label_1;
      AppCompatTextView labelText1 =
          (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.tv_label_1);
      if (labelText1 == null) {
        break missingId;
      }

      viewId = R.id.tv_label_2;
      AppCompatTextView labelText2 =
          (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.tv_label_2);
      if (labelText2 == null) {
        break missingId;
      }

      viewId = R.id.tv_label_3;
      AppCompatTextView labelText3 =
          (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.tv_label_3);
      if (labelText3 == null) {
        break missingId;
      }

      viewId = R.id.tv_label_4;
      AppCompatTextView labelText4 =
          (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.tv_label_4);
      if (labelText4 == null) {
        break missingId;
      }

      viewId = R.id.tv_label_5;
      AppCompatTextView labelText5 =
          (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.tv_label_5);
      if (labelText5 == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeed; a root that is not a TableRow throws
      // ClassCastException here instead.
      return new FeedIconsBannerBinding((TableRow) root, iconLogo1, iconLogo2, iconLogo3, iconLogo4,
          iconLogo5, itemContainer1, itemContainer2, itemContainer3, itemContainer4, itemContainer5,
          labelText1, labelText2, labelText3, labelText4, labelText5);
    }
    String missingIdName = root.getResources().getResourceName(viewId);
    // concat appends the resource name to the fixed prefix, so in the case above the message ends
    // in id/rl_item_3.
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
