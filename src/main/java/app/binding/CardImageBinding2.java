/*
 * Binds an image-and-caption item whose middle view is either a RelativeLayout or a CardView. The
 * constructor used sets variant to 0 or 1 and stores that middle view in the Object field
 * container. inflate builds the variant-0 form from a layout resource by looking up three child
 * IDs. getRoot goes through getContainer and yields rootView in both variants.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding shared by two layouts with an image and a caption; the container is either a
 * {@link RelativeLayout} or a {@link CardView}.
 */
public final class CardImageBinding2 implements ViewBinding {
  // Selects the layout this binding was created for.
  public final int variant;

  @androidx.annotation.NonNull public final RelativeLayout rootView;

  @org.jetbrains.annotations.NotNull public final AppCompatImageView titleIcon;

  /**
   * Holds a RelativeLayout when variant is 0 and a CardView when variant is 1; cast it according
   * to variant.
   */
  public final Object container;

  @androidx.annotation.NonNull public final AppCompatTextView caption;

  /**
   * Variant 0: the icon is the second argument and the container the third.
   */
  public CardImageBinding2(@androidx.annotation.NonNull final RelativeLayout rootView,
      @androidx.annotation.NonNull final AppCompatImageView titleIcon,
      @androidx.annotation.NonNull final RelativeLayout container,
      @androidx.annotation.NonNull final AppCompatTextView caption) {
    this.variant = 0;
    this.rootView = rootView;
    this.titleIcon = titleIcon;
    this.container = container;
    this.caption = caption;
  }

  @Override
  @androidx.annotation.NonNull
  public View getRoot() {
    // Both cases return getContainer(), so variant does not change the root.
    switch (variant) {
      case 0:
        return getContainer();
      default:
        return getContainer();
    }
  }

  @androidx.annotation.NonNull
  public RelativeLayout getContainer() {
    switch (variant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

  /**
   * Variant 1: the CardView precedes the icon. The two overloads are told apart by parameter
   * types: RelativeLayout, image, RelativeLayout, text versus RelativeLayout, CardView, image,
   * text.
   */
  public CardImageBinding2(@androidx.annotation.NonNull final RelativeLayout rootView,
      @androidx.annotation.NonNull final CardView innerCard,
      @androidx.annotation.NonNull final AppCompatImageView titleIcon,
      @androidx.annotation.NonNull final AppCompatTextView caption) {
    this.variant = 1;
    this.rootView = rootView;
    this.container = innerCard;
    this.titleIcon = titleIcon;
    this.caption = caption;
  }

  /** A summary row of a course's content tab (live3_edge_summary_item), in variant 0. */
  public static CardImageBinding2 inflate(android.view.LayoutInflater inflater) {
    // Inflated with a null parent and attachToParent false. The root's layout_ attributes are
    // therefore not turned into layout params, and the caller must add the view to a parent
    // itself.
    View root = inflater.inflate(in.quaralix.prep.R.layout.live3_edge_summary_item, null, false);
    // findViewById returns null for an absent ID and a cast of null succeeds, so a missing child
    // leaves a null field instead of throwing. A root that is not a RelativeLayout throws
    // ClassCastException.
    return new CardImageBinding2((RelativeLayout) root, (AppCompatImageView) root.findViewById(in.quaralix.prep.R.id.live3_summary_icon),
        (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.live3_summary_container), (AppCompatTextView) root.findViewById(in.quaralix.prep.R.id.live3_summary_caption));
  }
}
