/*
 * Holds references to a list screen: a RelativeLayout root, a container, a RecyclerView, two image
 * views and two text views. getRoot() returns the root. Construction is the only way in, so the
 * caller must already have found every view.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ImageTextListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView bindDelayIcon;

  @NonNull
  public final AppCompatImageView bindImgBg;

  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvMsgOne;

  @NonNull
  public final AppCompatTextView tvMsgTwo;

  /**
   * rlLoader is a required argument that no field stores, so this binding gives no access to it.
   * The other seven arguments map one to one onto fields of the same name.
   */
  public ImageTextListBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView bindDelayIcon, @NonNull AppCompatImageView bindImgBg,
      @NonNull RelativeLayout containerLayout, @NonNull RelativeLayout rlLoader,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView tvMsgOne,
      @NonNull AppCompatTextView tvMsgTwo) {
    this.rootView = rootView;
    this.bindDelayIcon = bindDelayIcon;
    this.bindImgBg = bindImgBg;
    this.containerLayout = containerLayout;
    this.recyclerView = recyclerView;
    this.tvMsgOne = tvMsgOne;
    this.tvMsgTwo = tvMsgTwo;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
