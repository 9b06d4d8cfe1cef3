/*
 * Holds the create-post screen's root view, its title text and the wallet toolbar's binding as
 * final fields. The constructor accepts twenty-eight arguments that follow the layout but stores
 * only those three. Any other view has to be looked up on the root that getRoot returns.
 */
package databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

import app.binding.WalletToolbarBinding;

/**
 * Binding of discuss_activity_create_post. The screen looks most views up itself; the binding
 * keeps the root, the title and the included wallet toolbar.
 */
public final class DiscussActivityCreatePostBinding implements ViewBinding {
    @NonNull public final RelativeLayout rootView;
    @NonNull public final TextView title;
    /**
     * Kept as a binding object rather than a view; this class only stores it and never calls into
     * it.
     */
    @NonNull public final WalletToolbarBinding walletLayout;

    public DiscussActivityCreatePostBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addImage,
            @NonNull ImageView addOption, @NonNull AppBarLayout appBar, @NonNull CardView bindCvResult,
            @NonNull LinearLayout bindIvResult, @NonNull LinearLayout bindIvResultShare, @NonNull TextView bindIvSubmit,
            @NonNull RelativeLayout btnAddImage, @NonNull TextView btnSendPost, @NonNull EditText etMsg,
            @NonNull ImageView ivPost, @NonNull RelativeLayout rlAddOptions, @NonNull RelativeLayout rlAnswer,
            @NonNull TableLayout rlMcqBlock, @NonNull RecyclerView rvCorrectOption, @NonNull RelativeLayout rvImage,
            @NonNull RecyclerView rvOptions, @NonNull Spinner spCategory, @NonNull CheckBox cbNoAnswer,
            @NonNull RelativeLayout rlSpinnerLayout, @NonNull TextView tvResult, @NonNull ImageView viewImageMenu,
            @NonNull CardView buttonsCardView, @NonNull TableRow footer, @NonNull TextView title,
            @NonNull View viewBottom, @NonNull WalletToolbarBinding walletLayout) {
        this.rootView = rootView;
        this.title = title;
        this.walletLayout = walletLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
