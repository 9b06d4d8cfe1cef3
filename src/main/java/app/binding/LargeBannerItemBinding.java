/*
 * Binds a row with a TableRow root that holds five numbered logo, label and item-layout views. The
 * static inflate builds the row from a layout resource and looks up the fifteen child views one
 * after another. If all are found, it hands them to the constructor. Otherwise it stops at the
 * first one absent and throws with that view's resource name. getRoot returns the TableRow.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TableRow;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import in.quaralix.prep.R;

public final class LargeBannerItemBinding implements ViewBinding {

    /**
     * These fields hold the views found under iv_logo_1 to 5, rl_item_1 to 5 and tv_label_1 to 5,
     * and the number in each field name matches the number in its id.
     */
    public final RelativeLayout itemLayout2;
    public final RelativeLayout itemLayout3;
    public final AppCompatImageView logo3;
    public final AppCompatTextView label2;
    public final AppCompatImageView logo5;
    public final AppCompatTextView label1;
    public final AppCompatImageView logo1;
    public final AppCompatImageView logo4;
    public final AppCompatTextView label4;
    public final AppCompatImageView logo2;
    public final TableRow root;
    public final RelativeLayout itemLayout5;
    public final RelativeLayout itemLayout4;
    public final AppCompatTextView label3;
    public final RelativeLayout itemLayout1;
    public final AppCompatTextView label5;

    /**
     * Stores each argument unchanged; inflate passes only views that its lookups found non-null.
     */
    public LargeBannerItemBinding(
            TableRow root,
            AppCompatImageView logo1,
            AppCompatImageView logo2,
            AppCompatImageView logo3,
            AppCompatImageView logo4,
            AppCompatImageView logo5,
            RelativeLayout itemLayout1,
            RelativeLayout itemLayout2,
            RelativeLayout itemLayout3,
            RelativeLayout itemLayout4,
            RelativeLayout itemLayout5,
            AppCompatTextView label1,
            AppCompatTextView label2,
            AppCompatTextView label3,
            AppCompatTextView label4,
            AppCompatTextView label5
    ) {
        this.root = root;
        this.logo1 = logo1;
        this.logo2 = logo2;
        this.logo3 = logo3;
        this.logo4 = logo4;
        this.logo5 = logo5;
        this.itemLayout1 = itemLayout1;
        this.itemLayout2 = itemLayout2;
        this.itemLayout3 = itemLayout3;
        this.itemLayout4 = itemLayout4;
        this.itemLayout5 = itemLayout5;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
    }

    /**
     * Builds the row without taking a parent, so the caller must attach the returned root itself.
     */
    public static LargeBannerItemBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent, so nothing is attached yet and the root gets no params
        // generated by a parent.
        View view = inflater.inflate(R.layout.layout_feed_new_icons_large_banner, null, false);
        // Tracks the id of the view being looked up, for the error message
        int missingId = R.id.iv_logo_1;
        // Each lookup first records its id in missingId and then searches the inflated tree. A
        // null result falls out of every enclosing if straight to the throw at the end, with
        // missingId still naming that view.
        AppCompatImageView logo1 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_logo_1);
        if (logo1 != null) {
            missingId = R.id.iv_logo_2;
            AppCompatImageView logo2 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_logo_2);
            if (logo2 != null) {
                missingId = R.id.iv_logo_3;
                AppCompatImageView logo3 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_logo_3);
                if (logo3 != null) {
                    missingId = R.id.iv_logo_4;
                    AppCompatImageView logo4 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_logo_4);
                    if (logo4 != null) {
                        missingId = R.id.iv_logo_5;
                        AppCompatImageView logo5 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iv_logo_5);
                        if (logo5 != null) {
                            // The logos are checked first, then the five item layouts, then the
                            // five labels. The first id absent in this order is the one reported.
                            missingId = R.id.rl_item_1;
                            RelativeLayout itemLayout1 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_item_1);
                            if (itemLayout1 != null) {
                                missingId = R.id.rl_item_2;
                                RelativeLayout itemLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_item_2);
                                if (itemLayout2 != null) {
                                    missingId = R.id.rl_item_3;
                                    RelativeLayout itemLayout3 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_item_3);
                                    if (itemLayout3 != null) {
                                        missingId = R.id.rl_item_4;
                                        RelativeLayout itemLayout4 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_item_4);
                                        if (itemLayout4 != null) {
                                            missingId = R.id.rl_item_5;
                                            RelativeLayout itemLayout5 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_item_5);
                                            if (itemLayout5 != null) {
                                                // Example: if every logo and item layout exists but
                                                // tv_label_1 does not, missingId is R.id.tv_label_1
                                                // when control reaches the throw. The message then
                                                // names that id's resource.
                                                missingId = R.id.tv_label_1;
                                                AppCompatTextView label1 = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                                        R.id.tv_label_1);
                                                if (label1 != null) {
                                                    missingId = R.id.tv_label_2;
                                                    AppCompatTextView label2 = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                                            R.id.tv_label_2);
                                                    if (label2 != null) {
                                                        missingId = R.id.tv_label_3;
                                                        AppCompatTextView label3 = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                                                R.id.tv_label_3);
                                                        if (label3 != null) {
                                                            missingId = R.id.tv_label_4;
                                                            AppCompatTextView label4 = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                                                    R.id.tv_label_4);
                                                            if (label4 != null) {
                                                                missingId = R.id.tv_label_5;
                                                                AppCompatTextView label5 = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                                                        R.id.tv_label_5);
                                                                if (label5 != null) {
                                                                    // Reached only when all fifteen lookups returned
                                                                    // non-null. The root is cast to TableRow, so a
                                                                    // layout with another root type throws
                                                                    // ClassCastException here.
                                                                    return new LargeBannerItemBinding((TableRow) view, logo1, logo2,
                                                                            logo3, logo4, logo5, itemLayout1, itemLayout2,
                                                                            itemLayout3, itemLayout4, itemLayout5, label1, label2,
                                                                            label3, label4, label5);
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
        // getResourceName turns the recorded id into its package:type/name string for the message,
        // and it throws if the id has no resource name.
        String resourceName = view.getResources().getResourceName(missingId);
        // Reports that the inflated layout lacks a required child view. No binding is returned,
        // not even a partly filled one.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
