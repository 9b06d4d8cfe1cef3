/*
 * Binds a show-more item and stores its views as Objects, so one class can serve layouts whose
 * root and child types differ. variant says which shape the instance has and decides how getRoot
 * casts the container. inflate builds the item from its layout, checks that each required child is
 * present, and tags the result as variant 2.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;

import in.quaralix.prep.R;

import androidx.viewbinding.ViewBinding;

public final class ShowMoreBinding implements ViewBinding {
  // Identifies which layout this shared binding class was created for.
  public final int variant;
  @NonNull
  public final Object container;

  @NonNull
  public final Object showMoreIcon;

  @NonNull
  public final Object viewMoreLayout;

  @NonNull
  public final Object showMoreText;

  @NonNull
  public final Object cardView;

  @NonNull
  public RelativeLayout getContainer() {
    // Throws ClassCastException when the container is not a RelativeLayout, as with a variant-1
    // instance, whose getRoot treats the container as a CardView.
    return (RelativeLayout) container;
  }


  public ShowMoreBinding(@NonNull ViewGroup container,@NonNull View cvShowMore, @NonNull View ivShowMore, @NonNull View llViewmore,
      @NonNull TextView tvShowMore, int variant) {
    this.variant = variant;
    this.container = container;
    this.cardView = cvShowMore;
    this.showMoreIcon = ivShowMore;
    this.viewMoreLayout = llViewmore;
    this.showMoreText = tvShowMore;
  }


  @Override
  @NonNull
  public View getRoot() {
    // Variant 1 casts the container to CardView; 0, 2 and any other value go through getContainer
    // as a RelativeLayout.
    switch (variant) {
      case 1:
        return (CardView) container;
      case 2:
        return getContainer();
      case 0:
      default:
        return getContainer();
    }
  }

  @NonNull
  public static ShowMoreBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.recycler_item_mock_show_more, null, false);
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first missing
    // child. For example, a missing iv_show_more produces the exception message with that
    // resource's name.
    missingId: {
      id = R.id.cv_card;
      CardView cvShowMore = ViewBindings.findChildViewById(root, id);
      if (cvShowMore == null) {
        break missingId;
      }

      id = R.id.iv_show_more;
      ImageView ivShowMore = ViewBindings.findChildViewById(root, id);
      if (ivShowMore == null) {
        break missingId;
      }

      id = R.id.ll_viewmore;
      LinearLayout llViewmore = ViewBindings.findChildViewById(root, id);
      if (llViewmore == null) {
        break missingId;
      }

      id = R.id.tv_show_more;
      AppCompatTextView tvShowMore = ViewBindings.findChildViewById(root, id);
      if (tvShowMore == null) {
        break missingId;
      }

      return new ShowMoreBinding((RelativeLayout) root, cvShowMore, ivShowMore, llViewmore, tvShowMore, 2);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
