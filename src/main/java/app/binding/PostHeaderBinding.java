/*
 * Binds the header row of a post: badge icon and name, category, posting time, author name, author
 * initial icon and an overflow button. bind() takes an inflated view and looks up each required
 * child by ID in a fixed order. It builds the binding only when every child is present. If any
 * lookup returns null, control leaves the labelled block early and a NullPointerException names
 * the missing resource. Callers then read the public final fields; the class holds no other state.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import in.quaralix.prep.R;
import in.quaralix.prep.views.MaterialLetterIcon;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class PostHeaderBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout badgeHolder;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final TextView badgeNameText;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final TextView postedAtText;

  @NonNull
  public final TextView postedByText;

  @NonNull
  public final MaterialLetterIcon postedByInitial;

  @NonNull
  public final RelativeLayout root;

  public PostHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView badgeIcon,
      @NonNull ImageView moreButton, @NonNull RelativeLayout badgeHolder,
      @NonNull RelativeLayout headerLayout, @NonNull TextView badgeNameText,
      @NonNull TextView categoryText, @NonNull TextView postedAtText,
      @NonNull TextView postedByText, @NonNull MaterialLetterIcon postedByInitial,
      @NonNull TextView lineDivider, @NonNull RelativeLayout postedByLayout) {
    this.root = rootView;
    this.badgeIcon = badgeIcon;
    this.moreButton = moreButton;
    this.badgeHolder = badgeHolder;
    this.headerLayout = headerLayout;
    this.badgeNameText = badgeNameText;
    this.categoryText = categoryText;
    this.postedAtText = postedAtText;
    this.postedByText = postedByText;
    this.postedByInitial = postedByInitial;
  }

  @Override
  public View getRoot() {
    return root;
  }

  /**
   * The view passed in must be the header's RelativeLayout root. It is cast to RelativeLayout only
   * when the binding is built, so any other type throws ClassCastException after all lookups have
   * succeeded.
   */
  @NonNull
  public static PostHeaderBinding bind(@NonNull View view) {
    int id;
    // id is updated before each lookup, so when a break leaves this block it still holds the ID
    // that failed. The message uses getResourceName to show that ID's full resource name rather
    // than the raw integer.
    missingId: {
      id = R.id.bind_post_iv_badge_icon;
       ImageView badgeIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.bind_post_iv_badge_icon);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.bind_post_iv_more;
       ImageView moreButton = (ImageView) ViewBindings.findChildViewById(view, R.id.bind_post_iv_more);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.bind_post_rl_badge_holder;
       RelativeLayout badgeHolder = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.bind_post_rl_badge_holder);
      if (badgeHolder == null) {
        break missingId;
      }

      id = R.id.bind_post_rl_header;
       RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.bind_post_rl_header);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.bind_post_tv_badge_name;
       TextView badgeNameText = (TextView) ViewBindings.findChildViewById(view, R.id.bind_post_tv_badge_name);
      if (badgeNameText == null) {
        break missingId;
      }

      id = R.id.bind_post_tv_category;
       TextView categoryText = (TextView) ViewBindings.findChildViewById(view, R.id.bind_post_tv_category);
      if (categoryText == null) {
        break missingId;
      }

      id = R.id.bind_post_tv_posted_at;
       TextView postedAtText = (TextView) ViewBindings.findChildViewById(view, R.id.bind_post_tv_posted_at);
      if (postedAtText == null) {
        break missingId;
      }

      id = R.id.bind_post_tv_posted_by;
       TextView postedByText = (TextView) ViewBindings.findChildViewById(view, R.id.bind_post_tv_posted_by);
      if (postedByText == null) {
        break missingId;
      }

      id = R.id.bind_post_tv_posted_by_initial;
       MaterialLetterIcon postedByInitial = (MaterialLetterIcon) ViewBindings.findChildViewById(view, R.id.bind_post_tv_posted_by_initial);
      if (postedByInitial == null) {
        break missingId;
      }

      // The line divider and the posted-by layout are required as well. bind() fails for either
      // one exactly as it does for the other views.
      id = R.id.line_divider;
       TextView lineDivider = (TextView) ViewBindings.findChildViewById(view, R.id.line_divider);
      if (lineDivider == null) {
        break missingId;
      }

      id = R.id.rl_post_by;
       RelativeLayout postedByLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_post_by);
      if (postedByLayout == null) {
        break missingId;
      }

      return new PostHeaderBinding((RelativeLayout) view, badgeIcon, moreButton, badgeHolder,
          headerLayout, badgeNameText, categoryText, postedAtText, postedByText, postedByInitial,
          lineDivider, postedByLayout);
    }
    // This is reached only through a break, with id holding the first required view that was not
    // found. For example, if the more button is missing, the message ends in the resource name of
    // R.id.bind_post_iv_more and the later lookups never run.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
