/*
 * Binds a layout whose root is itself a RecyclerView. That root is stored as recyclerView1 and
 * returned by getRoot, with a second RecyclerView kept alongside it.
 */
package app.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class DualRecyclerBinding implements ViewBinding {

    public final RecyclerView recyclerView1;
    public final RecyclerView secondaryRecycler;

    public DualRecyclerBinding(RecyclerView root, RecyclerView recyclerView2) {
        recyclerView1 = root;
        this.secondaryRecycler = recyclerView2;
    }

    @Override
    public View getRoot() {
        return recyclerView1;
    }
}
