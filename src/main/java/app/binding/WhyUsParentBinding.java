/*
 * Inflates and binds a list item made of a text and a nested RecyclerView: inflate builds the
 * layout without a parent, checks that both children exist, and hands them to the constructor.
 * getRoot returns the LinearLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import in.quaralix.prep.R;
import androidx.viewbinding.ViewBinding;

public final class WhyUsParentBinding implements ViewBinding {
  public final LinearLayout root;

  public final LinearLayout container;

  public final RecyclerView recycler;

  public final AppCompatTextView text;

  public WhyUsParentBinding(LinearLayout root, LinearLayout layout,
      RecyclerView recycler, AppCompatTextView text) {
    this.root = root;
    this.container = layout;
    this.recycler = recycler;
    this.text = text;
  }

  @Override
  public View getRoot() {
    return root;
  }

  public static WhyUsParentBinding inflate(LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.recycler_item_why_quaralix_parent, null, false);
    // The root view doubles as the container field, so root and container point to the same
    // LinearLayout.
    LinearLayout layout = (LinearLayout) root;
    int id;
    id = R.id.rv_why_quaralix;
    // The recycler is looked up first; if it is missing, id still holds its ID and the text lookup
    // never runs, so the exception names the recycler.
    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(root, id);
    if (recyclerView != null) {
      id = R.id.tv_maintext;
      AppCompatTextView tvMaintext = (AppCompatTextView) ViewBindings.findChildViewById(root, id);
      if (tvMaintext != null) {
        return new WhyUsParentBinding((LinearLayout) root, layout, recyclerView, tvMaintext);
      }
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
