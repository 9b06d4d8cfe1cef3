package hg;

import android.content.Context;

import dagger.hilt.android.flags.FragmentGetContextFix;

/** Decompiled name of Hilt's FragmentGetContextFix; a is isFragmentGetContextFixDisabled. */
public final class a_2 {
    private a_2() {
    }

    public static boolean a(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }
}
