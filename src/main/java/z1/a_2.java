package z1;

import android.view.View;

/** androidx.viewbinding.ViewBinding under its shrunk name: a() is getRoot(). */
public interface a_2 extends androidx.viewbinding.ViewBinding {
    View a();

    @Override
    default View getRoot() {
        return a();
    }
}
