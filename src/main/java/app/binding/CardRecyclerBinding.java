/*
 * Binds a video topic row with a RelativeLayout root to typed fields: two images, a CardView, a
 * nested RecyclerView, a label and a divider. bind looks up each child by id under the given root
 * and passes them to the constructor in its parameter order. The constructor maps them onto the
 * fields, and getRoot returns the root.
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

public final class CardRecyclerBinding implements ViewBinding {
  @NonNull public final RelativeLayout rootView;

  @NonNull public final AppCompatImageView badge;

  @NonNull public final RecyclerView recycler;

  @NonNull public final AppCompatImageView image;

  @NonNull public final CardView card;

  @NonNull public final AppCompatTextView label;

  @NonNull public final View divider;

  public CardRecyclerBinding(@NonNull RelativeLayout rlFirstLevel,
      @NonNull AppCompatImageView backIcon, @NonNull AppCompatImageView historyImage,
      @NonNull RelativeLayout rlChapWatchProgress,
      @NonNull RelativeLayout llChapterDataProgree,
      @NonNull RelativeLayout llAllCategory, @NonNull CardView idChapterData,
      @NonNull RecyclerView recyclerView2Layout2,
      @NonNull AppCompatTextView topicWatchProgressdataTextLayout2, @NonNull View seperaterLine) {
    this.rootView = rlFirstLevel;
    // image takes the second argument and badge the third. bind passes live3_video_image second
    // and live3_video_badge third, so ids and fields line up only while both orders match.
    this.image = backIcon;
    this.badge = historyImage;
    this.card = idChapterData;
    this.recycler = recyclerView2Layout2;
    this.label = topicWatchProgressdataTextLayout2;
    this.divider = seperaterLine;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** Binds a video topic row (recycler_item_edge_new_exp_list_video_item). */
  public static CardRecyclerBinding bind(View root) {
    // The RelativeLayouts found under the progress, progress_data and category ids go to
    // parameters four to six. A cast throws ClassCastException if the view under an id has another
    // class, and a missing id yields null, which is passed straight on.
    return new CardRecyclerBinding((RelativeLayout) root,
        (AppCompatImageView) root.findViewById(in.quaralix.prep.R.id.live3_video_image),
        (AppCompatImageView) root.findViewById(in.quaralix.prep.R.id.live3_video_badge),
        (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.live3_video_progress),
        (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.live3_video_progress_data),
        (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.live3_video_category),
        (CardView) root.findViewById(in.quaralix.prep.R.id.live3_video_card),
        (RecyclerView) root.findViewById(in.quaralix.prep.R.id.live3_video_qualifiers),
        (AppCompatTextView) root.findViewById(in.quaralix.prep.R.id.live3_video_label),
        root.findViewById(in.quaralix.prep.R.id.live3_video_divider));
  }
}
