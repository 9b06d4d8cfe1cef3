/*
 * Holds the two view references of the date-list dummy item, with getRoot returning rootView; the
 * constructor only stores them.
 */
package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/** Binding of recycler_item_obviren_news_date_list_dummy: one spacer view, root and secondView. */
public final class RecyclerItemObvirenNewsDateListDummyBinding implements ViewBinding {
  public final View rootView;

  public final View secondView;

  public RecyclerItemObvirenNewsDateListDummyBinding(View rootView, View secondView) {
    this.rootView = rootView;
    this.secondView = secondView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
