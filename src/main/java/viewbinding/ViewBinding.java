package viewbinding;

import android.view.View;

/** androidx.viewbinding.ViewBinding under another name; implementers give getRoot(). */
public interface ViewBinding extends z1.a_2 {
    @Override
    View getRoot();

    @Override
    default View a() {
        return getRoot();
    }
}
