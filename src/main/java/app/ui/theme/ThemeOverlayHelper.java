/*
 * Wraps a context in the overlay named by materialThemeOverlay, then reapplies any theme set in
 * the view's attributes on top of it. The original context is returned when no overlay is set or
 * the context already carries that overlay.
 */
package app.ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import in.quaralix.prep.R;

import androidx.appcompat.view.ContextThemeWrapper;

public class ThemeOverlayHelper {

    /**
     * Index 0 is the framework theme attribute and index 1 the app's own; the code below prefers
     * index 0.
     */
    public static final int[] themeAttrs = {
            android.R.attr.theme, R.attr.theme
    };

    public static final int[] overlayAttrs = {
            R.attr.materialThemeOverlay
    };

    public static Context wrapWithOverlay(Context context, AttributeSet attrs,
                                          int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
        int themeOverlayId = a.getResourceId(0, 0);
        a.recycle();
        // A context that is already a ContextThemeWrapper carrying this same id is returned unchanged, so repeated
        // calls don't nest wrappers.
        boolean wrapped = context instanceof ContextThemeWrapper &&
                ((ContextThemeWrapper) context).getThemeResId() == themeOverlayId;
        if (themeOverlayId != 0 && !wrapped) {
            ContextThemeWrapper themeOverlayContext = new ContextThemeWrapper(context, themeOverlayId);

            TypedArray themeAttributesArray = context.obtainStyledAttributes(attrs, themeAttrs);
            int id = themeAttributesArray.getResourceId(0, 0);
            int appCompatId = themeAttributesArray.getResourceId(1, 0);
            themeAttributesArray.recycle();

            // For example, if android:theme is absent but the app theme attribute is set,
            // appCompatId is used; if both are set, android:theme wins.
            int themeId = id == 0 ? appCompatId : id;

            if (themeId != 0) {
                // Applied with force set to true, so the view's explicit theme overrides values
                // the overlay already set.
                themeOverlayContext.getTheme().applyStyle(themeId, true);
            }
            return themeOverlayContext;
        }
        return context;
    }
}
