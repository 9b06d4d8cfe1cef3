/*
 * Holds one lesson grid cell: an icon, a title and body text. inflate builds the cell and finds
 * the three children, and getRoot returns the LinearLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import in.quaralix.prep.R;
import androidx.viewbinding.ViewBinding;

/** Binding of recycler_item_tabs_lesson_grid_item.xml: the views its adapter fills. */
public final class RecyclerItemTabsLessonGridItemBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final AppCompatImageView iconImage;
  public final AppCompatTextView titleText;
  public final AppCompatTextView bodyText;

  public RecyclerItemTabsLessonGridItemBinding(LinearLayout rootView, AppCompatImageView iconImage, AppCompatTextView titleText, AppCompatTextView bodyText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.bodyText = bodyText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static RecyclerItemTabsLessonGridItemBinding inflate(LayoutInflater inflater) {
    // Inflated with no parent, so the adapter attaches the cell itself. The cast throws
    // ClassCastException if the layout's root is not a LinearLayout.
    LinearLayout root = (LinearLayout) inflater.inflate(R.layout.recycler_item_tabs_lesson_grid_item, null, false);
    // findViewById searches the whole inflated tree. An absent id yields null, which is stored
    // unchecked, and the arguments must stay in icon, title, body order.
    return new RecyclerItemTabsLessonGridItemBinding(root, root.findViewById(R.id.iv_lesson_grid_icon), root.findViewById(R.id.tv_lesson_grid_title), root.findViewById(R.id.tv_lesson_grid_body));
  }
}
