/*
 * Binds a row with a RelativeLayout root that holds several images, four texts, a RecyclerView and
 * nested RelativeLayouts. The constructor takes sixteen views in parameter order and maps them
 * onto ten public fields and the root, and getRoot returns that root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ImageGridBinding implements ViewBinding {
  @NonNull public final RelativeLayout rootView;

  @NonNull public final AppCompatTextView subtitleText;

  @NonNull public final AppCompatTextView detailText;

  @NonNull public final AppCompatImageView icon;

  @NonNull public final AppCompatImageView imageAlt;

  @NonNull public final AppCompatTextView titleText;

  @NonNull public final AppCompatTextView actionText;

  @NonNull public final RelativeLayout container2;

  @NonNull public final RecyclerView recycler;

  @NonNull public final AppCompatImageView image;

  @NonNull public final AppCompatImageView badge;

  /**
   * In the skill-course row's order (its views by id): titleText takes tvDate, subtitleText
   * tvNotificationTitle, detailText lblNoteDescription (the course name) and actionText
   * btnSaveBookMarks. container2 is rlCommentNotificationOuter; image is surveyImg, imageAlt
   * ivNoteBookmarkImg, badge ivImage (the course image) and icon ivBadge.
   */
  public ImageGridBinding(@NonNull RelativeLayout liNoteCommetnedOn,
      @NonNull AppCompatImageView surveyImg, @NonNull AppCompatImageView ivNoteBookmarkImg,
      @NonNull AppCompatImageView ivImage, @NonNull AppCompatImageView ivBadge,
      @NonNull LinearLayout noteRow, @NonNull RelativeLayout rlCommentNotification,
      @NonNull RelativeLayout noteRowInner, @NonNull RelativeLayout rlCommentNotificationOuter,
      @NonNull RelativeLayout rlNotesContainer, @NonNull RelativeLayout rlDescriptionGrey,
      @NonNull RecyclerView recyclerPdfList, @NonNull AppCompatTextView tvDate,
      @NonNull AppCompatTextView tvNotificationTitle, @NonNull AppCompatTextView lblNoteDescription,
      @NonNull AppCompatTextView btnSaveBookMarks) {
    this.rootView = liNoteCommetnedOn;
    this.subtitleText = tvNotificationTitle;
    this.actionText = btnSaveBookMarks;
    this.icon = ivBadge;
    this.imageAlt = ivNoteBookmarkImg;
    // container2 is the ninth argument, the fourth RelativeLayout after the root. Passing the
    // inner layouts in another order compiles and changes which view container2 shows or hides.
    this.container2 = rlCommentNotificationOuter;
    // recycler is the twelfth argument. The four images come second to fifth, and all are
    // AppCompatImageView, so a call that swaps two of them compiles and moves, for example, badge
    // to another view.
    this.recycler = recyclerPdfList;
    this.titleText = tvDate;
    this.detailText = lblNoteDescription;
    this.image = surveyImg;
    this.badge = ivImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
