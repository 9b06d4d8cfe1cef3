/*
 * Groups a search panel's views under one RelativeLayout root: an edit field with a clear icon, a
 * floating action button, an avatar image and a letter icon, header and footer RelativeLayouts, a
 * RecyclerView and a divider. Callers get each view as a final field that the constructor sets
 * once.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.quaralix.prep.views.MaterialLetterIcon;

import androidx.viewbinding.ViewBinding;

public final class SearchPanelBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final AppCompatImageView clearIcon;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final MaterialLetterIcon letterIcon;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final RelativeLayout footer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View divider;

  public SearchPanelBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatEditText etSearch,
      @NonNull FloatingActionButton fabMaster, @NonNull AppCompatImageView ivClear,
      @NonNull ImageView ivUserImage, @NonNull MaterialLetterIcon ivHeaderIcon,
      @NonNull RelativeLayout llEditor, @NonNull RelativeLayout llSearchView,
      @NonNull RelativeLayout llSupportBottom, @NonNull RecyclerView rvReactions,
      @NonNull View view, @NonNull AppCompatTextView toolbarTitle) {
    // Parameters map to fields as follows: etSearch to searchInput, fabMaster to fab, ivClear to
    // clearIcon, ivUserImage to avatar, ivHeaderIcon to letterIcon, llEditor to header,
    // llSearchView to footer, rvReactions to recyclerView, and view to divider.
    this.rootView = rootView;
    this.searchInput = etSearch;
    this.fab = fabMaster;
    this.clearIcon = ivClear;
    this.avatar = ivUserImage;
    this.letterIcon = ivHeaderIcon;
    this.header = llEditor;
    this.footer = llSearchView;
    this.recyclerView = rvReactions;
    this.divider = view;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
