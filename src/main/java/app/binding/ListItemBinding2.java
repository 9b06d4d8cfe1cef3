/*
 * Binds a list row with title and subtitle TextViews inside a RelativeLayout container, plus a
 * separate view held as Object.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class ListItemBinding2 implements ViewBinding {
    // Selects which layout this binding was built for
    public final int layoutVariant;

    @NonNull
    public final RelativeLayout containerLayout;

    @NonNull
    public final Object rootView;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    public ListItemBinding2(@NonNull RelativeLayout containerLayout, @NonNull View rootView,
            @NonNull TextView subtitleText, @NonNull TextView titleText, int layoutVariant) {
        this.layoutVariant = layoutVariant;
        this.containerLayout = containerLayout;
        // Stored as Object, so callers must cast it. It is not what getRoot returns.
        this.rootView = rootView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns containerLayout through getContainer, not the rootView field, so the container
        // is the view to attach to a parent.
        return getContainer();
    }

    @NonNull
    public RelativeLayout getContainer() {
        return containerLayout;
    }
}
