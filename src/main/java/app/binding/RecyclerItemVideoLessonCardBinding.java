/*
 * Binds one of two item layouts, told apart by variant: 0 has a LinearLayout root with image
 * views, 1 a RelativeLayout root with a card, a status icon and four text views. The Object fields
 * take ImageView in variant 0 and TextView in variant 1, so callers cast by variant. inflate
 * builds variant 1 and checks every required view, throwing with the resource name of the first
 * one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import in.quaralix.prep.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class RecyclerItemVideoLessonCardBinding implements ViewBinding {
  // 0: built around a LinearLayout root, 1: built around a RelativeLayout root
  public final int variant;

  public final Object rootView;

  public final ImageView statusIcon;

  /**
   * ImageView in variant 0 and TextView in variant 1; the same holds for optionC, optionD and
   * titleVideoLesson.
   */
  public final Object optionB;

  public final Object optionC;

  public final Object optionD;

  public final Object titleVideoLesson;

  public RecyclerItemVideoLessonCardBinding(LinearLayout rootView,
      ImageView statusIcon, ImageView image, ImageView optionB,
      ImageView optionC, ImageView optionD, ImageView titleVideoLesson) {
    this.variant = 0;
    this.rootView = rootView;
    this.statusIcon = statusIcon;
    this.optionB = optionB;
    this.optionC = optionC;
    this.optionD = optionD;
    this.titleVideoLesson = titleVideoLesson;
  }

  public RecyclerItemVideoLessonCardBinding(RelativeLayout rootView, CardView card,
      ImageView statusIcon, TextView optionB, TextView optionC, TextView optionD,
      TextView titleVideoLesson) {
    this.variant = 1;
    this.rootView = rootView;
    this.statusIcon = statusIcon;
    this.optionB = optionB;
    this.optionC = optionC;
    this.optionD = optionD;
    this.titleVideoLesson = titleVideoLesson;
  }

  @Override
  public View getRoot() {
    switch (variant) {
      case 0:
        return (LinearLayout) rootView;
      default:
        return (RelativeLayout) rootView;
    }
  }

  public static RecyclerItemVideoLessonCardBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.recycler_item_video_lesson_card, null, false);
    // Each step sets id before its lookup, so when a lookup returns null the nested ifs fall
    // through to the throw with id naming that view. For example, if card and statusIcon are found
    // but tv_option_b is not, the message names tv_option_b.
    int id = R.id.card_view;
    CardView card = (CardView) ViewBindings.findChildViewById(rootView, R.id.card_view);
    if (card != null) {
      id = R.id.iv_video_lesson_status;
      ImageView statusIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_video_lesson_status);
      if (statusIcon != null) {
        id = R.id.tv_option_b;
        TextView optionB = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_option_b);
        if (optionB != null) {
          id = R.id.tv_option_c;
          TextView optionC = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_option_c);
          if (optionC != null) {
            id = R.id.tv_option_d;
            TextView optionD = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_option_d);
            if (optionD != null) {
              id = R.id.tv_title_video_lesson;
              TextView titleVideoLesson = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title_video_lesson);
              if (titleVideoLesson != null) {
                // Reached only when all six views were found; the cast throws ClassCastException
                // if the layout root is not a RelativeLayout.
                return new RecyclerItemVideoLessonCardBinding((RelativeLayout) rootView, card, statusIcon, optionB, optionC, optionD, titleVideoLesson);
              }
            }
          }
        }
      }
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
