/*
 * Binds a testimonial list item under a RelativeLayout root: a circular user image, an expandable
 * review text, an image, a rating bar, name and rating text views, and a divider. inflate creates
 * the item from its layout and looks up each required child by id. Only when all nine are found
 * does it build the binding; otherwise it throws an exception naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import de.hdodenhof.circleimageview.CircleImageView;

import in.quaralix.prep.R;
import in.quaralix.prep.utils.ExpandableTextView;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class TestimonialBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CircleImageView userImage;

  @NonNull
  public final ExpandableTextView reviewText;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final AppCompatTextView nameView;

  @NonNull
  public final AppCompatTextView ratingView;

  @NonNull
  public final View divider;

  public TestimonialBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView civUserImage,
      @NonNull CardView cvParent, @NonNull ExpandableTextView expTextview,
      @NonNull AppCompatImageView ivImage, @NonNull LinearLayout llHeader,
      @NonNull RatingBar rbTestimonialRating, @NonNull AppCompatTextView tvName,
      @NonNull AppCompatTextView tvRating, @NonNull View view) {
    // civUserImage becomes userImage, expTextview becomes reviewText, rbTestimonialRating becomes
    // ratingBar, tvName becomes nameView, tvRating becomes ratingView, and view becomes divider.
    this.rootView = rootView;
    this.userImage = civUserImage;
    this.reviewText = expTextview;
    this.image = ivImage;
    this.ratingBar = rbTestimonialRating;
    this.nameView = tvName;
    this.ratingView = tvRating;
    this.divider = view;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TestimonialBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false leaves the root detached for the caller to place.
    View root = inflater.inflate(R.layout.recycler_item_testimonials, null, false);
    int id;
    // The lookups run in a fixed order inside this labeled block. A failed lookup breaks out early
    // with id still holding that child's id, so only the first missing view is reported.
    missingId: {
      id = R.id.civ_user_image;
      CircleImageView civUserImage = ViewBindings.findChildViewById(root, id);
      if (civUserImage == null) {
        break missingId;
      }

      id = R.id.cv_parent;
      CardView cvParent = ViewBindings.findChildViewById(root, id);
      if (cvParent == null) {
        break missingId;
      }

      id = R.id.exp_textview;
      ExpandableTextView expTextview = ViewBindings.findChildViewById(root, id);
      if (expTextview == null) {
        break missingId;
      }

      id = R.id.iv_image;
      AppCompatImageView ivImage = ViewBindings.findChildViewById(root, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayout llHeader = ViewBindings.findChildViewById(root, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.rb_testimonial_rating;
      RatingBar rbTestimonialRating = ViewBindings.findChildViewById(root, id);
      if (rbTestimonialRating == null) {
        break missingId;
      }

      id = R.id.tv_name;
      AppCompatTextView tvName = ViewBindings.findChildViewById(root, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rating;
      AppCompatTextView tvRating = ViewBindings.findChildViewById(root, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(root, id);
      if (view == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every child has been found.
      return new TestimonialBinding((RelativeLayout) root, civUserImage, cvParent, expTextview,
          ivImage, llHeader, rbTestimonialRating, tvName, tvRating, view);
    }
    // getResourceName turns the numeric id into its package:type/name string, so the
    // NullPointerException message shows which child is missing.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
