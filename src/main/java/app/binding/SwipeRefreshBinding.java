/*
 * Binds a pull-to-refresh list: a SwipeRefreshLayout root wrapping a RecyclerView, built by the
 * static inflate.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import in.quaralix.prep.R;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

public final class SwipeRefreshBinding implements ViewBinding {

    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final SwipeRefreshLayout root;

    public SwipeRefreshBinding(
            SwipeRefreshLayout root,
            RecyclerView recycleHomeData,
            SwipeRefreshLayout refreshLayout
    ) {
        this.root = root;
        this.recyclerView = recycleHomeData;
        this.refreshLayout = refreshLayout;
    }

    /** The home list: a pull-to-refresh layout around the list of home sections. */
    public static SwipeRefreshBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent. The cast assumes the layout's root is a SwipeRefreshLayout.
        SwipeRefreshLayout root = (SwipeRefreshLayout) inflater.inflate(R.layout.swipe_refresh, null, false);
        // The root is also passed as refreshLayout, so root and refreshLayout refer to the same
        // object. The list comes from recycle_home_data and is null if that id is absent.
        return new SwipeRefreshBinding(root, root.findViewById(R.id.recycle_home_data), root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
