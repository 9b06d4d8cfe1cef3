/*
 * Binds a layout whose RelativeLayout root holds a single required RecyclerView. inflate() builds
 * the layout without a parent and finds rv_list. It either returns the binding or throws an
 * exception naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import in.quaralix.prep.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class HomeListBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final RecyclerView rvList;

  public HomeListBinding(RelativeLayout rootView, RecyclerView rvList) {
    this.rootView = rootView;
    this.rvList = rvList;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static HomeListBinding inflate(LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a container and is not attached
    // anywhere; the caller must add getRoot() to its view tree.
    View rootView = inflater.inflate(R.layout.fragment_edge_new_home, null, false);
    int id = R.id.rv_list;
    RecyclerView rvList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
    // Fails at inflation time rather than at first use. The message carries the full resource name
    // from getResourceName, in package:id/rv_list form.
    if (rvList == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new HomeListBinding((RelativeLayout) rootView, rvList);
  }
}
