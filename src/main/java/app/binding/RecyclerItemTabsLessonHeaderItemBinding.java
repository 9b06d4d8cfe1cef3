/*
 * Holds one lesson header row, a LinearLayout with a single title text. inflate builds the row and
 * finds the title, and getRoot returns the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;

import in.quaralix.prep.R;
import androidx.viewbinding.ViewBinding;

/** Binding of recycler_item_tabs_lesson_header_item.xml: the views its adapter fills. */
public final class RecyclerItemTabsLessonHeaderItemBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final AppCompatTextView title;

  public RecyclerItemTabsLessonHeaderItemBinding(LinearLayout rootView, AppCompatTextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static RecyclerItemTabsLessonHeaderItemBinding inflate(LayoutInflater inflater) {
    // No parent is passed, so the caller attaches the row. The cast throws ClassCastException
    // unless the layout's root is a LinearLayout.
    LinearLayout root = (LinearLayout) inflater.inflate(R.layout.recycler_item_tabs_lesson_header_item, null, false);
    // An absent title id gives a null title, which is stored without a check.
    return new RecyclerItemTabsLessonHeaderItemBinding(root, root.findViewById(R.id.tv_lth_item_title));
  }
}
