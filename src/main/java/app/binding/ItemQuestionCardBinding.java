/*
 * Holds a question card's views under a RelativeLayout root: an action button, a card, a
 * RecyclerView, title and subtitle text, and a nested NewsFailedBinding for an included layout.
 * Each constructor argument is stored under its own name, and getRoot returns root.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ItemQuestionCardBinding implements ViewBinding {
  public final RelativeLayout root;

  public final AppCompatButton actionButton;

  public final CardView card;

  /**
   * A nested binding for an included layout; that layout's views are reached through this field.
   */
  public final NewsFailedBinding content;

  public final RecyclerView recyclerView;

  public final AppCompatTextView titleText;

  public final AppCompatTextView subtitleText;

  public ItemQuestionCardBinding(RelativeLayout root,
      AppCompatButton actionButton, CardView card,
      NewsFailedBinding content, RecyclerView recyclerView,
      AppCompatTextView titleText, AppCompatTextView subtitleText) {
    this.root = root;
    this.actionButton = actionButton;
    this.card = card;
    this.content = content;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
