/*
 * Binds the lower part of a post item: like, comment and share controls, their counters, the
 * comments RecyclerView and the dividers above and below. bind() looks up seventeen child views in
 * a fixed order under the given root. It builds the binding only if all of them are found. The
 * first missing view ends the search and is reported by resource name in a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import in.quaralix.prep.R;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class PostItemBinding implements ViewBinding {
  /**
   * This is the view that bind() received, cast to RelativeLayout; getRoot() returns it.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView attemptsCountLabel;

  @NonNull
  public final TextView attemptsSeparator;

  /**
   * The dividers are plain View fields because bind() looks them up without a cast.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView commentIcon;

  @NonNull
  public final RelativeLayout commentLayout;

  @NonNull
  public final RecyclerView commentsList;

  @NonNull
  public final TextView commentsCountLabel;

  @NonNull
  public final TextView commentLabel;

  @NonNull
  public final ImageView likeIcon;

  @NonNull
  public final TextView likeCountLabel;

  @NonNull
  public final TextView likeLabel;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final RelativeLayout shareLayout;

  @NonNull
  public final TextView shareLabel;

  @NonNull
  public final View topDivider;

  /**
   * The argument order differs from the field order, and many arguments share the type TextView.
   * Two same-typed views swapped at a call site would still compile but would bind to the wrong
   * fields.
   */
  public PostItemBinding(@NonNull RelativeLayout rootView, @NonNull TableRow actionRow,
      @NonNull ImageView commentIcon, @NonNull ImageView likeIcon, @NonNull ImageView shareIcon,
      @NonNull RelativeLayout commentLayout, @NonNull TextView likeLabel,
      @NonNull RelativeLayout shareLayout, @NonNull RecyclerView commentsList,
      @NonNull TextView commentLabel, @NonNull TextView shareLabel,
      @NonNull TextView attemptsCountLabel, @NonNull TextView attemptsSeparator,
      @NonNull TextView commentsCountLabel, @NonNull TextView likeCountLabel,
      @NonNull TableRow countRow, @NonNull View bottomDivider, @NonNull View topDivider) {
    this.root = rootView;
    this.attemptsCountLabel = attemptsCountLabel;
    this.attemptsSeparator = attemptsSeparator;
    this.bottomDivider = bottomDivider;
    this.commentIcon = commentIcon;
    this.commentLayout = commentLayout;
    this.commentsList = commentsList;
    this.commentsCountLabel = commentsCountLabel;
    this.commentLabel = commentLabel;
    this.likeIcon = likeIcon;
    this.likeCountLabel = likeCountLabel;
    this.likeLabel = likeLabel;
    this.shareIcon = shareIcon;
    this.shareLayout = shareLayout;
    this.shareLabel = shareLabel;
    this.topDivider = topDivider;
  }

  @Override
  public View getRoot() {
    return root;
  }

  /**
   * The view argument must be the item's RelativeLayout root. It is cast only at the end, so a
   * wrong type shows up as a ClassCastException after every lookup has succeeded.
   */
  @NonNull
  public static PostItemBinding bind(@NonNull View view) {
    int id;
    // id is reassigned before each lookup, so after a break it names the first view not found.
    // When several views are absent, the order of these checks decides which ID is reported.
    missingId: {
      id = R.id.action_row;
       TableRow actionRow = (TableRow) ViewBindings.findChildViewById(view, R.id.action_row);
      if (actionRow == null) {
        break missingId;
      }

      id = R.id.bind_post_iv_comment;
      ImageView commentIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.bind_post_iv_comment);
      if (commentIcon == null) {
        break missingId;
      }

      id = R.id.bind_post_iv_like;
      ImageView likeIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.bind_post_iv_like);
      if (likeIcon == null) {
        break missingId;
      }

      id = R.id.bind_post_iv_share;
      ImageView shareIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.bind_post_iv_share);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.bind_post_rl_comment;
      RelativeLayout commentLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.bind_post_rl_comment);
      if (commentLayout == null) {
        break missingId;
      }

      // The view under R.id.bind_post_rl_like is cast to TextView, while the similarly named
      // comment and share IDs are cast to RelativeLayout. The layout must declare this view as a
      // TextView or a subclass, or the cast throws ClassCastException.
      id = R.id.bind_post_rl_like;
      TextView likeLabel = (TextView) ViewBindings.findChildViewById(view, R.id.bind_post_rl_like);
      if (likeLabel == null) {
        break missingId;
      }

      id = R.id.bind_post_rl_share;
      RelativeLayout shareLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.bind_post_rl_share);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.bind_post_rv_comments;
      RecyclerView commentsList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.bind_post_rv_comments);
      if (commentsList == null) {
        break missingId;
      }

      id = R.id.bind_post_tv_comment;
      TextView commentLabel = (TextView) ViewBindings.findChildViewById(view, R.id.bind_post_tv_comment);
      if (commentLabel == null) {
        break missingId;
      }

      id = R.id.bind_post_tv_share;
      TextView shareLabel = (TextView) ViewBindings.findChildViewById(view, R.id.bind_post_tv_share);
      if (shareLabel == null) {
        break missingId;
      }

      id = R.id.bind_post_tv_stat_attempts_count;
      TextView attemptsCountLabel = (TextView) ViewBindings.findChildViewById(view, R.id.bind_post_tv_stat_attempts_count);
      if (attemptsCountLabel == null) {
        break missingId;
      }

      id = R.id.bind_post_tv_stat_attempts_separator;
      TextView attemptsSeparator = (TextView) ViewBindings.findChildViewById(view, R.id.bind_post_tv_stat_attempts_separator);
      if (attemptsSeparator == null) {
        break missingId;
      }

      id = R.id.bind_post_tv_stat_comments_count;
      TextView commentsCountLabel = (TextView) ViewBindings.findChildViewById(view, R.id.bind_post_tv_stat_comments_count);
      if (commentsCountLabel == null) {
        break missingId;
      }

      id = R.id.bind_post_tv_stat_like_count;
      TextView likeCountLabel = (TextView) ViewBindings.findChildViewById(view, R.id.bind_post_tv_stat_like_count);
      if (likeCountLabel == null) {
        break missingId;
      }

      id = R.id.count_row;
      TableRow countRow = (TableRow) ViewBindings.findChildViewById(view, R.id.count_row);
      if (countRow == null) {
        break missingId;
      }

      // Both dividers are taken as plain View, so a view of any type with these IDs satisfies
      // bind().
      id = R.id.view_bottom;
      View bottomDivider = ViewBindings.findChildViewById(view, R.id.view_bottom);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.view_top;
      View topDivider = ViewBindings.findChildViewById(view, R.id.view_top);
      if (topDivider == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order exactly. For instance, likeLabel sits
      // between commentLayout and shareLayout.
      return new PostItemBinding((RelativeLayout) view, actionRow, commentIcon, likeIcon,
          shareIcon, commentLayout, likeLabel, shareLayout, commentsList, commentLabel, shareLabel,
          attemptsCountLabel, attemptsSeparator, commentsCountLabel, likeCountLabel, countRow,
          bottomDivider, topDivider);
    }
    // This is reached only through a break. For example, if the comments list is absent, the
    // message ends in the resource name for R.id.bind_post_rv_comments and no later lookups run.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
 }
