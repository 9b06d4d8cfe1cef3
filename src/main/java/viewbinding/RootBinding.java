package viewbinding;

import android.view.View;

/** androidx.viewbinding.ViewBinding under another name; implementers give getRootView(). */
public interface RootBinding extends z1.a_2 {
    View getRootView();

    @Override
    default View a() {
        return getRootView();
    }
}
