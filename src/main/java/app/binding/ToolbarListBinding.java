/*
 * Holds the views of a toolbar screen rooted at a RelativeLayout, among them a button, a
 * RecyclerView, two text views, several RelativeLayout sections and three nested bindings. The
 * constructor receives fifteen arguments and stores twelve of them. The caller builds every part,
 * and getRoot returns the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

public final class ToolbarListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton actionButton;

  /**
   * A nested binding, as are searchBinding and filterBinding; their views are reached through each
   * binding's own fields.
   */
  @NonNull
  public final DualLayoutBinding tabContainer;

  @NonNull
  public final RelativeLayout headerContainer;

  @NonNull
  public final RelativeLayout contentContainer;

  /**
   * Holds the categoryPanel argument. No parameter is named footerContainer, so this is the field
   * that exposes that view.
   */
  @NonNull
  public final RelativeLayout footerContainer;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final HorizontalListBinding searchBinding;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final ViewSiriLoaderBinding filterBinding;

  /**
   * headerContainer, categoryContainer, contentContainer and categoryPanel are four RelativeLayout
   * arguments in a row; swapping them compiles, so keep this order.
   */
  public ToolbarListBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull AppCompatButton actionButton, @NonNull LinearLayout promoContainer,
      @NonNull DualLayoutBinding tabContainer, @NonNull RelativeLayout headerContainer,
      @NonNull RelativeLayout categoryContainer, @NonNull RelativeLayout contentContainer,
      @NonNull RelativeLayout categoryPanel, @NonNull RecyclerView itemList,
      @NonNull HorizontalListBinding searchBinding, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull ViewSiriLoaderBinding filterBinding) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.tabContainer = tabContainer;
    this.headerContainer = headerContainer;
    this.contentContainer = contentContainer;
    this.footerContainer = categoryPanel;
    this.itemList = itemList;
    this.searchBinding = searchBinding;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.filterBinding = filterBinding;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
