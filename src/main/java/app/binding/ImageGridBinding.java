package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a note row with several images and text views and a RecyclerView list.
 */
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
   * titleText takes tvDate, detailText tvNotificationTitle, subtitleText lblNoteDescription and
   * actionText btnSaveBookMarks. container2 is rlCommentNotificationOuter; icon is surveyImg and
   * imageAlt is ivNoteBookmarkImg.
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
    this.subtitleText = lblNoteDescription;
    this.actionText = btnSaveBookMarks;
    this.icon = surveyImg;
    this.imageAlt = ivNoteBookmarkImg;
    this.container2 = rlCommentNotificationOuter;
    this.recycler = recyclerPdfList;
    this.titleText = tvDate;
    this.detailText = tvNotificationTitle;
    this.image = ivImage;
    this.badge = ivBadge;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
