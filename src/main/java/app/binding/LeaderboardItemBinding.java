/*
 * Binds an inflated leaderboard row. bind looks up twenty-seven required children of the given
 * view in a fixed order and stops with a NullPointerException naming the first one missing;
 * otherwise it hands them all to the constructor. The constructor keeps nineteen of its
 * twenty-nine arguments as public fields, so the card, the select image, the table rows and
 * several other views are checked for presence but not retained. getRoot returns the bound view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBindings;

import in.quaralix.prep.R;
import in.quaralix.prep.views.MaterialLetterIcon;

import androidx.viewbinding.ViewBinding;

public final class LeaderboardItemBinding implements ViewBinding {

    /**
     * Comes from bind_lbd_iv_badge_icon, the sixth constructor argument; the third argument,
     * bind_lbd_itm_iv_select, is not kept.
     */
    @NonNull
    public final ImageView badgeIcon;

    /**
     * Found under bind_lbd_rl_badge_holder.
     */
    @NonNull
    public final RelativeLayout badgeHolder;

    /**
     * Found under bind_post_tv_badge_name, the only kept view whose id is not a bind_lbd id.
     */
    @NonNull
    public final TextView badgeNameText;

    /**
     * Holds the view found under bind_lbd_itm_v_shadow_true.
     */
    @NonNull
    public final View bottomDivider;

    /**
     * Holds the RelativeLayout found under bind_lbd_v_progress_completed; no separate row id feeds
     * it.
     */
    @NonNull
    public final RelativeLayout nextBadgeRow;

    /**
     * Found under bind_lbd_tv_next_badge.
     */
    @NonNull
    public final TextView nextBadgeText;

    /**
     * Found under bind_lbd_rl_points_holder.
     */
    @NonNull
    public final RelativeLayout pointsHolder;

    /**
     * Found under bind_lbd_tv_points.
     */
    @NonNull
    public final TextView pointsText;

    /**
     * Found under bind_lbd_pb_user_detail.
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Found under bind_lbd_v_progress_full. It is a plain View, so bind makes no cast for it.
     */
    @NonNull
    public final View progressFullView;

    /**
     * Found under bind_lbd_rl_rank_holder; the bind_lbd_rl_progress layout passed just before it
     * is dropped.
     */
    @NonNull
    public final RelativeLayout rankHolder;

    /**
     * Found under bind_lbd_tv_rank.
     */
    @NonNull
    public final TextView rankText;

    /**
     * Found under bind_lbd_tv_remaining.
     */
    @NonNull
    public final TextView remainingText;

    /**
     * The bound view itself, the same object as rootLayout, because bind passes it in both
     * positions.
     */
    @NonNull
    public final RelativeLayout root;

    /**
     * The view given to bind; getRoot returns it.
     */
    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Holds the view found under bind_lbd_itm_v_shadow_false.
     */
    @NonNull
    public final View topDivider;

    /**
     * Found under bind_lbd_rl_user_detail.
     */
    @NonNull
    public final RelativeLayout userDetailHolder;

    /**
     * Found under bind_lbd_mli_user_initial.
     */
    @NonNull
    public final MaterialLetterIcon userInitialIcon;

    /**
     * Found under bind_lbd_tv_username.
     */
    @NonNull
    public final TextView usernameText;

    /**
     * Many arguments share a type, so the compiler cannot catch a swapped position; only position
     * decides which field an argument fills. bind's local names lag the parameter names from the
     * badge holder on: its relativeLayout lands in relativeLayout2, its relativeLayout5 in
     * relativeLayout6 (rankHolder), and its textView2 in textView (nextBadgeText).
     */
    public LeaderboardItemBinding(@NonNull RelativeLayout relativeLayout, @NonNull CardView cardView, @NonNull ImageView imageView, @NonNull View view, @NonNull View view2, @NonNull ImageView imageView2, @NonNull MaterialLetterIcon materialLetterIcon, @NonNull ProgressBar progressBar, @NonNull RelativeLayout relativeLayout2, @NonNull RelativeLayout relativeLayout3, @NonNull RelativeLayout relativeLayout4, @NonNull RelativeLayout relativeLayout5, @NonNull RelativeLayout relativeLayout6, @NonNull RelativeLayout relativeLayout7, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull RelativeLayout relativeLayout8, @NonNull View view3, @NonNull TextView textView6, @NonNull RelativeLayout relativeLayout9, @NonNull TextView textView7, @NonNull TableRow tableRow, @NonNull TableRow tableRow2, @NonNull RelativeLayout relativeLayout10, @NonNull TableRow tableRow3, @NonNull TableRow tableRow4) {
        this.rootLayout = relativeLayout;
        this.topDivider = view;
        this.bottomDivider = view2;
        this.badgeIcon = imageView2;
        this.userInitialIcon = materialLetterIcon;
        this.progressBar = progressBar;
        this.badgeHolder = relativeLayout2;
        this.pointsHolder = relativeLayout3;
        this.root = relativeLayout4;
        this.rankHolder = relativeLayout6;
        this.userDetailHolder = relativeLayout7;
        this.nextBadgeText = textView;
        this.pointsText = textView2;
        this.rankText = textView3;
        this.remainingText = textView4;
        this.usernameText = textView5;
        this.nextBadgeRow = relativeLayout8;
        this.progressFullView = view3;
        this.badgeNameText = textView6;
    }

    /**
     * Expects view to be the inflated row itself. Each child is looked up by id beneath it, and
     * because of the nesting, a lookup runs only if every earlier one succeeded.
     */
    @NonNull
    public static LeaderboardItemBinding bind(@NonNull View view) {
        // id is overwritten before each lookup, so after a failed check it still holds the missing
        // id. For example, if only bind_lbd_tv_rank is absent, the exception names that id and
        // none of the later lookups run.
        int id = R.id.back_view;
        CardView cardView = (CardView) ViewBindings.findChildViewById(view, id);
        if (cardView != null) {
            id = R.id.bind_lbd_itm_iv_select;
            // bind_lbd_itm_iv_select must exist for binding to succeed, even though the
            // constructor does not keep it.
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.bind_lbd_itm_v_shadow_false;
                View shadowFalseView = ViewBindings.findChildViewById(view, id);
                if (shadowFalseView != null) {
                    id = R.id.bind_lbd_itm_v_shadow_true;
                    View shadowTrueView = ViewBindings.findChildViewById(view, id);
                    if (shadowTrueView != null) {
                        id = R.id.bind_lbd_iv_badge_icon;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (imageView2 != null) {
                            id = R.id.bind_lbd_mli_user_initial;
                            MaterialLetterIcon materialLetterIcon = (MaterialLetterIcon) ViewBindings.findChildViewById(view, id);
                            if (materialLetterIcon != null) {
                                id = R.id.bind_lbd_pb_user_detail;
                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, id);
                                if (progressBar != null) {
                                    id = R.id.bind_lbd_rl_badge_holder;
                                    RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                    if (relativeLayout != null) {
                                        id = R.id.bind_lbd_rl_points_holder;
                                        RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                        if (relativeLayout2 != null) {
                                            // The bound view is cast here, after the points holder
                                            // is found, so a missing earlier child is reported
                                            // before a root of the wrong class raises
                                            // ClassCastException.
                                            RelativeLayout relativeLayout3 = (RelativeLayout) view;
                                            id = R.id.bind_lbd_rl_progress;
                                            RelativeLayout relativeLayout4 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                            if (relativeLayout4 != null) {
                                                id = R.id.bind_lbd_rl_rank_holder;
                                                RelativeLayout relativeLayout5 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                if (relativeLayout5 != null) {
                                                    id = R.id.bind_lbd_rl_user_detail;
                                                    RelativeLayout relativeLayout6 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                    if (relativeLayout6 != null) {
                                                        id = R.id.bind_lbd_tv_next_badge;
                                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (textView2 != null) {
                                                            id = R.id.bind_lbd_tv_points;
                                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (textView3 != null) {
                                                                id = R.id.bind_lbd_tv_rank;
                                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (textView4 != null) {
                                                                    id = R.id.bind_lbd_tv_remaining;
                                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                    if (textView5 != null) {
                                                                        id = R.id.bind_lbd_tv_username;
                                                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                        if (textView6 != null) {
                                                                            id = R.id.bind_lbd_v_progress_completed;
                                                                            // The progress-completed view is cast to
                                                                            // RelativeLayout here and ends up in nextBadgeRow.
                                                                            RelativeLayout relativeLayout7 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                                            if (relativeLayout7 != null) {
                                                                                id = R.id.bind_lbd_v_progress_full;
                                                                                View progressFullView = ViewBindings.findChildViewById(view, id);
                                                                                if (progressFullView != null) {
                                                                                    id = R.id.bind_post_tv_badge_name;
                                                                                    TextView textView7 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                    if (textView7 != null) {
                                                                                        id = R.id.image_holder;
                                                                                        RelativeLayout relativeLayout8 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                                                        if (relativeLayout8 != null) {
                                                                                            id = R.id.line_divider;
                                                                                            // line_divider is cast to TextView; it must be
                                                                                            // present but is not kept.
                                                                                            TextView textView8 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                            if (textView8 != null) {
                                                                                                id = R.id.progress_row;
                                                                                                TableRow tableRow = (TableRow) ViewBindings.findChildViewById(view, id);
                                                                                                if (tableRow != null) {
                                                                                                    id = R.id.rl_post_by;
                                                                                                    TableRow tableRow2 = (TableRow) ViewBindings.findChildViewById(view, id);
                                                                                                    if (tableRow2 != null) {
                                                                                                        id = R.id.row;
                                                                                                        RelativeLayout relativeLayout9 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                                                                        if (relativeLayout9 != null) {
                                                                                                            id = R.id.row_icons;
                                                                                                            TableRow tableRow3 = (TableRow) ViewBindings.findChildViewById(view, id);
                                                                                                            if (tableRow3 != null) {
                                                                                                                id = R.id.row_shadow;
                                                                                                                TableRow tableRow4 = (TableRow) ViewBindings.findChildViewById(view, id);
                                                                                                                if (tableRow4 != null) {
                                                                                                                    // The root view is passed first and again eleventh.
                                                                                                                    // The other arguments follow lookup order and are
                                                                                                                    // passed even where the constructor drops them.
                                                                                                                    return new LeaderboardItemBinding(relativeLayout3, cardView, imageView, shadowFalseView, shadowTrueView, imageView2, materialLetterIcon, progressBar, relativeLayout, relativeLayout2, relativeLayout3, relativeLayout4, relativeLayout5, relativeLayout6, textView2, textView3, textView4, textView5, textView6, relativeLayout7, progressFullView, textView7, relativeLayout8, textView8, tableRow, tableRow2, relativeLayout9, tableRow3, tableRow4);
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; getResourceName turns id into its full resource name
        // for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        // Returns the view bind received, not the back_view card.
        return this.rootLayout;
    }
}
