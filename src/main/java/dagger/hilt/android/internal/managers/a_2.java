package dagger.hilt.android.internal.managers;

import android.app.Activity;

/** Decompiled name of Hilt's ActivityComponentManager; S() is generatedComponent(). */
public class a_2 extends ActivityComponentManager {
    public a_2(Activity activity) {
        super(activity);
    }

    public Object S() {
        return generatedComponent();
    }
}
