/*
 * Binds a page that holds a nested binding for an included layout, a bottom RelativeLayout, a
 * RecyclerView and two text views. The getters below return the same fields under the names a
 * caller reads, so both access paths reach the same views.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class SearchListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AudioRecordBinding emptyState;

  @NonNull
  public final RelativeLayout fab;

  @NonNull
  public final RecyclerView searchIcon;

  @NonNull
  public final AppCompatTextView avatar;

  @NonNull
  public final AppCompatTextView letterIcon;

  /**
   * Field names do not match view types: searchIcon holds the RecyclerView, while avatar and
   * letterIcon hold text views.
   */
  public SearchListBinding(@NonNull RelativeLayout rootView,
      @NonNull AudioRecordBinding includeLayout, @NonNull RelativeLayout llSearchView,
      @NonNull RecyclerView ivSearchIcon, @NonNull AppCompatTextView ivUserImage,
      @NonNull AppCompatTextView ivHeaderIcon) {
    this.rootView = rootView;
    this.emptyState = includeLayout;
    this.fab = llSearchView;
    this.searchIcon = ivSearchIcon;
    this.avatar = ivUserImage;
    this.letterIcon = ivHeaderIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  // The spoken-record page's views under the names SpokenRecordFragment reads.
  public AudioRecordBinding getRecordLayout() { return emptyState; }
  public RelativeLayout getRlBottom() { return fab; }
  public RecyclerView getRvQuestions() { return searchIcon; }
  /**
   * getTvSubtitle returns avatar, filled from ivUserImage; getTvTitle returns letterIcon, filled
   * from ivHeaderIcon.
   */
  public AppCompatTextView getTvSubtitle() { return avatar; }
  public AppCompatTextView getTvTitle() { return letterIcon; }
}
