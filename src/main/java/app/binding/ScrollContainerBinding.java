/*
 * Holds a scrolling screen's button, image, RecyclerView, and title and description texts. A
 * ScrollView is the root, which getRoot returns for attaching to a parent. The caller must find
 * every view and pass it in.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ScrollContainerBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootScroll;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView descriptionText;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * bindRootView is accepted but not kept, so getRoot returns the ScrollView rather than that
     * LinearLayout. The other arguments map to fields of the same name, except rootView, which
     * becomes rootScroll.
     */
    public ScrollContainerBinding(@NonNull ScrollView rootView, @NonNull Button actionButton,
            @NonNull ImageView imageView, @NonNull LinearLayout bindRootView,
            @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView descriptionText,
            @NonNull AppCompatTextView titleText) {
        this.rootScroll = rootView;
        this.actionButton = actionButton;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootScroll;
    }
}
