/*
 * Binds a toolbar that shows a title and wallet details. The static bind method looks up each
 * required view under a given Toolbar root, stops at the first one missing and throws with that
 * view's resource name, and otherwise passes them all to the constructor. The root Toolbar is
 * stored twice, as toolbar and as secondToolbar, and getRoot returns it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import in.quaralix.prep.R;
import androidx.viewbinding.ViewBindings;

public final class WalletToolbarBinding implements ViewBinding {
    public final Toolbar toolbar;
    public final LinearLayout walletLayout;
    public final Toolbar secondToolbar;
    public final TextView toolbarTitle;
    public final TextView walletAmountText;
    public final ImageView walletIcon;
    public final TextView walletTimeText;

    /**
     * menuLayout is required by bind but is not kept in any field.
     */
    public WalletToolbarBinding(Toolbar toolbar, LinearLayout walletLayout, RelativeLayout menuLayout, Toolbar secondToolbar, TextView toolbarTitle, TextView walletAmountText, ImageView walletIcon, TextView walletTimeText) {
        this.toolbar = toolbar;
        this.walletLayout = walletLayout;
        this.secondToolbar = secondToolbar;
        this.toolbarTitle = toolbarTitle;
        this.walletAmountText = walletAmountText;
        this.walletIcon = walletIcon;
        this.walletTimeText = walletTimeText;
    }

    public static WalletToolbarBinding bind(View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error
        int id;
        // Every successful path ends in the innermost return, so reaching the end of this block
        // means some lookup returned null and id still names that view.
        missingId: {
            id = R.id.base_wallet_layout;
            LinearLayout walletLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.base_wallet_layout);
            if (walletLayout != null) {
                id = R.id.llContainer;
                RelativeLayout menuLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.llContainer);
                if (menuLayout != null) {
                    // The root must itself be a Toolbar; this cast runs only after the first two
                    // lookups succeed, so a non-Toolbar root that lacks the wallet layout reports
                    // the missing view instead of throwing ClassCastException.
                    Toolbar secondToolbar = (Toolbar) rootView;
                    id = R.id.toolbar_txt;
                    TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.toolbar_txt);
                    if (toolbarTitle != null) {
                        id = R.id.wallet_amount_text_view;
                        TextView walletAmountText = (TextView) ViewBindings.findChildViewById(rootView, R.id.wallet_amount_text_view);
                        if (walletAmountText != null) {
                            id = R.id.wallet_icon;
                            ImageView walletIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.wallet_icon);
                            if (walletIcon != null) {
                                id = R.id.wallet_time_text_view;
                                TextView walletTimeText = (TextView) ViewBindings.findChildViewById(rootView, R.id.wallet_time_text_view);
                                if (walletTimeText != null) {
                                    return new WalletToolbarBinding((Toolbar) rootView, walletLayout, menuLayout, secondToolbar, toolbarTitle, walletAmountText, walletIcon, walletTimeText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if every view up to the wallet icon is found but wallet_icon is absent, id
        // is R.id.wallet_icon here and the message has the form Missing required view with ID:
        // <package>:id/wallet_icon, since getResourceName returns the package:type/entry name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        // Returns the root Toolbar passed to bind, the same object as secondToolbar.
        return toolbar;
    }
}
