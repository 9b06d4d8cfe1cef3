package dagger.hilt.android.internal.managers;

import android.content.Context;

import androidx.fragment.app.Fragment;

/** Decompiled name of Hilt's FragmentComponentManager; S() is generatedComponent(), b is findActivity. */
public class f_2 extends FragmentComponentManager {
    public f_2(Fragment fragment) {
        super(fragment);
    }

    public Object S() {
        return generatedComponent();
    }

    public static Context b(Context context) {
        return findActivity(context);
    }
}
