/*
 * Binds the views of a card row with a RelativeLayout root to typed fields, for two row layouts
 * that share one field set. The nine-argument constructor serves the simple topic row and is what
 * bind calls after finding each child by id. The four-argument constructor serves the e-book row,
 * where one download icon fills badge, image and overlay and the root doubles as container. card
 * is set only by the e-book constructor, so code shared by both rows has to check it for null.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class CardImageBinding implements ViewBinding {
  @NonNull public final RelativeLayout rootView;

  @NonNull public final AppCompatImageView badge;

  @NonNull public final AppCompatImageView image;

  @NonNull public final RelativeLayout container;

  @NonNull public final AppCompatTextView label;

  @NonNull public final View overlay;

  /** The e-book row's card (recycler_item_obviren_ebook); null in the other rows. */
  public final CardView card;

  public CardImageBinding(@NonNull RelativeLayout rlCurrentAffairesOuter,
      @NonNull AppCompatImageView pdfIcon,
      @NonNull AppCompatImageView rowCurrentAffaireTodayImg,
      @NonNull RelativeLayout rowCurrentAffaireTodayUppercase,
      @NonNull RelativeLayout rowCurrentAffaireTodaySubscription,
      @NonNull RelativeLayout bottomSubscriptionPannel,
      @NonNull RelativeLayout rowCurrentAffaireTodayCard,
      @NonNull AppCompatTextView tvBottomPannelTitle, @NonNull View bottomPannelDivider) {
    this.rootView = rlCurrentAffairesOuter;
    this.badge = pdfIcon;
    this.image = rowCurrentAffaireTodayImg;
    this.container = rowCurrentAffaireTodayCard;
    this.label = tvBottomPannelTitle;
    this.overlay = bottomPannelDivider;
    // A null card marks a binding made by this topic-row constructor.
    this.card = null;
  }

  /** recycler_item_obviren_ebook: the card, its download icon (as badge) and the book title. */
  public CardImageBinding(@NonNull RelativeLayout root, @NonNull CardView card,
      @NonNull AppCompatImageView download, @NonNull AppCompatTextView label) {
    this.rootView = root;
    this.card = card;
    this.badge = download;
    // image and overlay point at the same download view as badge, so a change made through any of
    // the three fields, such as visibility or drawable, lands on that one view.
    this.image = download;
    // container is the root itself here, so hiding container hides the whole row.
    this.container = root;
    this.label = label;
    this.overlay = download;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Binds a simple topic row (recycler_item_edge_new_exp_list_simple_item). */
  public static CardImageBinding bind(View root) {
    // findViewById returns null for an id absent from the hierarchy, and that null is passed on
    // unchanged. A view of another class makes its cast throw ClassCastException. The root itself
    // must be a RelativeLayout.
    return new CardImageBinding((RelativeLayout) root,
        (AppCompatImageView) root.findViewById(in.quaralix.prep.R.id.live3_simple_badge),
        (AppCompatImageView) root.findViewById(in.quaralix.prep.R.id.live3_simple_image),
        (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.live3_simple_layout1),
        (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.live3_simple_layout2),
        (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.live3_simple_layout3),
        (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.live3_simple_container),
        (AppCompatTextView) root.findViewById(in.quaralix.prep.R.id.live3_simple_label),
        root.findViewById(in.quaralix.prep.R.id.live3_simple_overlay));
  }
}
