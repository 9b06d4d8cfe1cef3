/*
 * Inflates the current-affairs card layout and binds its text, image, card and share views into
 * one object. inflate looks up each required child by ID in a fixed order and stops at the first
 * one that is absent, reporting that ID by name in a NullPointerException. Only when all are found
 * does it call the constructor, which keeps a subset of the views in final fields. getRoot returns
 * the outer RelativeLayout, which the caller must attach, because inflation does not add it to any
 * parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import in.quaralix.prep.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CurrentAffairsCardBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final AppCompatTextView didYouKnowText;

    @NonNull
    public final AppCompatTextView didYouKnowTitle;

    @NonNull
    public final AppCompatTextView detailsText;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final RelativeLayout shareLayout;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView totalArticleText;

    /**
     * Keeps the share layout, both did-you-know texts, the image and the title, total and details
     * texts. The date text, both card views, the content layout, the logo and parentLayout are
     * taken but not stored.
     */
    public CurrentAffairsCardBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout bindRlShareNews,
            @NonNull AppCompatTextView dateText, @NonNull AppCompatTextView didYouKnowText,
            @NonNull AppCompatTextView didYouKnowTitle,
            @NonNull CardView cardViewNews, @NonNull CardView cardViewNews2, @NonNull LinearLayout contentLayout,
            @NonNull AppCompatImageView imageView, @NonNull AppCompatImageView logoImage,
            @NonNull RelativeLayout parentLayout, @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView totalArticleText, @NonNull AppCompatTextView detailsText) {
        this.rootView = rootView;
        this.shareLayout = bindRlShareNews;
        this.didYouKnowText = didYouKnowText;
        this.didYouKnowTitle = didYouKnowTitle;
        this.imageView = imageView;
        this.titleText = titleText;
        this.totalArticleText = totalArticleText;
        this.detailsText = detailsText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CurrentAffairsCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent with attachToRoot false returns the layout's own root. It is
        // unattached and has no layout params resolved against a parent.
        View rootView = inflater.inflate(R.layout.fragment_current_affairs_card, null, false);
        int id;
        // Each step assigns id before its lookup, so a break out of this block leaves id holding
        // the first missing view. For example, if card_view_news is absent, the lookups for the
        // share layout and the three text views succeed, id is set to card_view_news, the search
        // returns null, and the code below names that ID.
        missingId: {
            id = R.id.bind_rl_share_news;
            RelativeLayout bindRlShareNews = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (bindRlShareNews == null) {
                break missingId;
            }

            id = R.id.bind_tv_date;
            AppCompatTextView dateText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.bind_tv_did_u_know;
            AppCompatTextView didYouKnowText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (didYouKnowText == null) {
                break missingId;
            }

            id = R.id.bind_tv_did_u_know_title;
            AppCompatTextView didYouKnowTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (didYouKnowTitle == null) {
                break missingId;
            }

            id = R.id.card_view_news;
            CardView cardViewNews = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardViewNews == null) {
                break missingId;
            }

            id = R.id.card_view_news2;
            CardView cardViewNews2 = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (cardViewNews2 == null) {
                break missingId;
            }

            id = R.id.content_layout;
            LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.imageView;
            AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.logo;
            AppCompatImageView logoImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            // The root is used directly as parentLayout rather than searched for. The cast throws
            // ClassCastException if the layout's root is not a RelativeLayout.
            RelativeLayout parentLayout = (RelativeLayout) rootView;

            id = R.id.title_tv;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.total_article_tv;
            AppCompatTextView totalArticleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (totalArticleText == null) {
                break missingId;
            }

            id = R.id.tv_details;
            AppCompatTextView detailsText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (detailsText == null) {
                break missingId;
            }

            // parentLayout is passed twice, as rootView and as parentLayout, so getRoot returns
            // the inflated root.
            return new CurrentAffairsCardBinding(parentLayout, bindRlShareNews, dateText, didYouKnowText,
                    didYouKnowTitle, cardViewNews, cardViewNews2, contentLayout, imageView, logoImage, parentLayout,
                    titleText, totalArticleText, detailsText);
        }
        // getResourceName turns the numeric ID into its full name of the form package:type/entry,
        // so the message shows which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
