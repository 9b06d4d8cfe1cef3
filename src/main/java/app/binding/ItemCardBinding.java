/*
 * Holds the root, icon, container and label views of a single item card. getRoot returns the root
 * RelativeLayout.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class ItemCardBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final RelativeLayout containerLayout;

    @NonNull
    public final AppCompatTextView labelText;

    /**
     * The arrow argument is stored as iconImage, and contentLayout is taken but not kept.
     */
    public ItemCardBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView arrow,
            @NonNull RelativeLayout containerLayout, @NonNull RelativeLayout contentLayout,
            @NonNull AppCompatTextView labelText) {
        this.rootView = rootView;
        this.iconImage = arrow;
        this.containerLayout = containerLayout;
        this.labelText = labelText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
