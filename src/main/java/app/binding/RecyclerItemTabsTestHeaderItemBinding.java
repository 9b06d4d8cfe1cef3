/*
 * Holds one test header row: a title, a subtitle and a start button. inflate builds the row and
 * looks up the three children by id, and getRoot returns the LinearLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import in.quaralix.prep.R;
import androidx.viewbinding.ViewBinding;

/** Binding of recycler_item_tabs_test_header_item.xml: the views its adapter fills. */
public final class RecyclerItemTabsTestHeaderItemBinding implements ViewBinding {
  public final LinearLayout rootView;
  public final AppCompatTextView tvFtbItemTitle;
  public final AppCompatTextView tvFtbItemSubTitle;
  public final AppCompatButton btnFtbStart;

  public RecyclerItemTabsTestHeaderItemBinding(LinearLayout rootView, AppCompatTextView tvFtbItemTitle, AppCompatTextView tvFtbItemSubTitle, AppCompatButton btnFtbStart) {
    this.rootView = rootView;
    this.tvFtbItemTitle = tvFtbItemTitle;
    this.tvFtbItemSubTitle = tvFtbItemSubTitle;
    this.btnFtbStart = btnFtbStart;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static RecyclerItemTabsTestHeaderItemBinding inflate(LayoutInflater inflater) {
    // Inflated without a parent, so the adapter attaches the row itself. The cast requires the
    // layout's root to be a LinearLayout.
    LinearLayout root = (LinearLayout) inflater.inflate(R.layout.recycler_item_tabs_test_header_item, null, false);
    // The two text lookups come first in title, subtitle order, matching the constructor.
    // findViewById returns null for an absent id, and that null is stored unchecked.
    return new RecyclerItemTabsTestHeaderItemBinding(root, root.findViewById(R.id.tv_ftb_item_title), root.findViewById(R.id.tv_ftb_item_sub_title), root.findViewById(R.id.btn_ftb_start));
  }
}
