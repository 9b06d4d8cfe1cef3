/*
 * Gathers the views of an article list row into final fields, so an adapter can set text and
 * images without searching by ID. The caller must supply every view already found. getRoot then
 * hands back the outer RelativeLayout that represents the row.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

public final class ArticleListItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView badgeImage;

    @NonNull
    public final AppCompatTextView detailsText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final RelativeLayout containerLayout;

    @NonNull
    public final AppCompatImageView leadIcon;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Each stored argument goes to the field of the same name. The badge, lead and details
     * containers are taken only as parameters and are not held by the binding.
     */
    public ArticleListItemBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatImageView leadIcon,
            @NonNull AppCompatImageView badgeImage, @NonNull RelativeLayout badgeContainer,
            @NonNull RelativeLayout leadContainer, @NonNull RelativeLayout containerLayout,
            @NonNull RelativeLayout detailsContainer, @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView detailsText) {
        this.rootView = rootView;
        this.leadIcon = leadIcon;
        this.badgeImage = badgeImage;
        this.containerLayout = containerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailsText = detailsText;
    }

    /**
     * The row's root RelativeLayout is what callers attach or recycle.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
