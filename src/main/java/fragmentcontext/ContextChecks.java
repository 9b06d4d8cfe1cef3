package fragmentcontext;

import android.content.Context;

import dagger.hilt.android.flags.FragmentGetContextFix;

/** A name the Hilt fragment bases use for Hilt's FragmentGetContextFix. */
public final class ContextChecks {
    private ContextChecks() {
    }

    public static boolean isFixDisabled(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }
}
