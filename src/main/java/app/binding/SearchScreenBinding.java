/*
 * Holds the views of a search screen: the input with its clear icon, filter and sort bars, empty,
 * loading and error states, a refreshable result list, a header text and a divider. It is built
 * only through the constructor, which stores the views it keeps in final fields. getRoot returns
 * the outer RelativeLayout.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;

public final class SearchScreenBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatEditText searchInput;

  @NonNull
  public final AppCompatImageView clearIcon;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final LinearLayout sortLayout;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final RelativeLayout errorLayout;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final AppCompatTextView headerText;

  /**
   * dividerView is kept as a plain View, so a view of any class may be passed for it.
   */
  @NonNull
  public final View dividerView;

  /**
   * Several parameters share a type: three RelativeLayouts follow loadingBar, two
   * AppCompatImageViews sit around filterLayout, and three LinearLayouts come in a row. Swapping
   * arguments of the same type still compiles but binds views to the wrong fields.
   */
  public SearchScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull AppBarLayout appbarInclude, @NonNull AppCompatButton backBtn,
      @NonNull AppCompatEditText searchInput, @NonNull AppCompatImageView clearIcon,
      @NonNull AppCompatImageView closeIcon, @NonNull LinearLayout filterLayout,
      @NonNull LinearLayout sortLayout, @NonNull LinearLayout emptyLayout,
      @NonNull ProgressBar loadingBar, @NonNull RelativeLayout errorLayout,
      @NonNull RelativeLayout errorView, @NonNull RelativeLayout loadingView,
      @NonNull RecyclerView resultList, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView headerText,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.clearIcon = clearIcon;
    this.filterLayout = filterLayout;
    this.sortLayout = sortLayout;
    this.emptyLayout = emptyLayout;
    this.loadingBar = loadingBar;
    this.errorLayout = errorLayout;
    this.resultList = resultList;
    this.refreshLayout = refreshLayout;
    this.headerText = headerText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
