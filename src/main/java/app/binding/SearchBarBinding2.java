/*
 * Holds a search screen's views exactly as passed to its constructor, with a LinearLayout root
 * that getRoot returns. There is no inflate or bind here, so the caller supplies every view;
 * twelve of the fifteen arguments are stored.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;

public final class SearchBarBinding2 implements ViewBinding {

    @NonNull
    public final ImageView clearButton;

    @NonNull
    public final RelativeLayout crossIcon;

    @NonNull
    public final RelativeLayout emptyHolder;

    @NonNull
    public final ImageView filterIcon;

    @NonNull
    public final EditText inputView;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView searchIcon;

    @NonNull
    public final RecyclerView listCard;

    @NonNull
    public final ImageView micIcon;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Holds the WalletToolbarBinding argument, which is a binding object rather than a view.
     */
    @NonNull
    public final WalletToolbarBinding tvByStatus;

    /**
     * The first three ImageView arguments fill clearButton, filterIcon and searchIcon in order,
     * and the fifth fills micIcon. The AppBarLayout, relativeLayout2 and imageView4 are dropped.
     */
    public SearchBarBinding2(@NonNull LinearLayout linearLayout, @NonNull AppBarLayout appBarLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull RelativeLayout relativeLayout, @NonNull EditText editText, @NonNull RelativeLayout relativeLayout2, @NonNull WalletToolbarBinding walletToolbarBinding, @NonNull ImageView imageView4, @NonNull RecyclerView recyclerView, @NonNull RelativeLayout relativeLayout3, @NonNull ImageView imageView5, @NonNull ProgressBar progressBar, @NonNull Toolbar toolbar) {
        this.rootLayout = linearLayout;
        this.clearButton = imageView;
        this.filterIcon = imageView2;
        this.searchIcon = imageView3;
        // crossIcon takes the first RelativeLayout argument, and emptyHolder takes the third.
        this.crossIcon = relativeLayout;
        this.inputView = editText;
        this.tvByStatus = walletToolbarBinding;
        this.listCard = recyclerView;
        this.emptyHolder = relativeLayout3;
        this.micIcon = imageView5;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        // Returns the LinearLayout passed first.
        return this.rootLayout;
    }
}
