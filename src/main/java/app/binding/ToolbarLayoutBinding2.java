/*
 * Binds an app bar holding a logo image and a title text. getRoot returns the AppBarLayout itself.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;

public final class ToolbarLayoutBinding2 implements ViewBinding {
    @NonNull
    public final AppBarLayout rootAppBar;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * toolbarBar and toolbarContainer are accepted but not stored, so only the root, logo and
     * title stay reachable.
     */
    public ToolbarLayoutBinding2(@NonNull AppBarLayout rootView, @NonNull AppBarLayout toolbarBar,
            @NonNull ImageView logoImage, @NonNull Toolbar toolbarContainer, @NonNull AppCompatTextView titleText) {
        this.rootAppBar = rootView;
        this.logoImage = logoImage;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootAppBar;
    }
}
