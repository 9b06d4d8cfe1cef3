/*
 * Wraps a content list row: its root, an image, an inner root layout, and title and subtitle
 * texts. The static inflate method inflates the row layout and fills the constructor directly from
 * findViewById results. getRoot returns the inflated root.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

public final class PageItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final RelativeLayout rlItemRoot;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  /**
   * Arguments are matched by position, and several share the RelativeLayout type, so the argument
   * order in inflate decides which view becomes rlItemRoot.
   */
  public PageItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull RelativeLayout llText,
      @NonNull RelativeLayout rlHeaderTitle, @NonNull RelativeLayout rlHeader,
      @NonNull RelativeLayout rlItemRoot,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.rlItemRoot = rlItemRoot;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /** A clickable list row of a course's content tab (live3_edge_list_item). */
  public static PageItemBinding inflate(android.view.LayoutInflater inflater) {
    // The row is inflated with no parent and is not attached, and its top element must be a
    // RelativeLayout for the cast below. Each child is fetched with View.findViewById, which also
    // matches the root itself, and is cast to the type its parameter expects.
    View root = inflater.inflate(in.quaralix.prep.R.layout.live3_edge_list_item, null, false);
    return new PageItemBinding((RelativeLayout) root, (AppCompatImageView) root.findViewById(in.quaralix.prep.R.id.live3_list_image), (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.live3_list_text),
        (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.live3_list_header_title), (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.live3_list_header), (RelativeLayout) root.findViewById(in.quaralix.prep.R.id.live3_list_root),
        (AppCompatTextView) root.findViewById(in.quaralix.prep.R.id.live3_list_title), (AppCompatTextView) root.findViewById(in.quaralix.prep.R.id.live3_list_subtitle));
  }
}
