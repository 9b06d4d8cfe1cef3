/*
 * Shows the posts of one category in a DiscussForumFragment. initToolbar sets the title "Custom
 * Category", and initObservers replaces it with "_EXTRA_TITLE" when that extra exists.
 * initObservers then commits a fragment with arguments "activityID" 1 and "categoryID". As a
 * StringPairCallback, onError opens an image full screen and onResult passes post actions to
 * AppUtils.handlePostAction with author id "0". The returned flag is kept in pendingUpdate until
 * the next resume.
 */
package in.quaralix.prep.ui.component.discuss;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import in.quaralix.prep.R;

import app.discuss.CustomCategoryActivityBase;

import app.discuss2.DiscussForumFragment;

import app.binding.PermaLinkBinding;

import app.callbacks.StringPairCallback;

import utils.AppUtils;

public class DiscussCustomCategoryActivity extends CustomCategoryActivityBase<PermaLinkBinding, DiscussViewModel> implements StringPairCallback {

    public boolean pendingUpdate = false;

    @Override
    public void initViews() {
    }

    @Override
    public void initToolbar() {

        Drawable drawable = getResources().getDrawable(R.drawable.icon_toolbar);
        drawable.setColorFilter(getResources().getColor(R.color.black80),PorterDuff.Mode.SRC_ATOP);
        binding.toolbar.setNavigationIcon(drawable);
        setSupportActionBar(binding.toolbar);
        setHomeButtonEnabled(true);
        binding.headerLayout.toolbarTitle.setText("Custom Category");
    }

    @Override
    public PermaLinkBinding inflateBinding() {
        return PermaLinkBinding.inflate(getLayoutInflater());
    }

    @Override
    public Class<DiscussViewModel> getViewModelClass() {
        return DiscussViewModel.class;
    }

    @Override
    public void initObservers() {

        if (getIntent().hasExtra("_EXTRA_TITLE")) {
            binding.headerLayout.toolbarTitle.setText(getIntent().getExtras().getString("_EXTRA_TITLE"));
        }

        // Stays empty when "_EXTRA_CATEGORY_ID" is missing, and the empty id is still passed to
        // the fragment.
        String categoryId = "";
        if (getIntent().hasExtra("_EXTRA_CATEGORY_ID")) {
            categoryId = getIntent().getExtras().getString("_EXTRA_CATEGORY_ID");
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // shouldRestrict is static, so setting it to false here affects every
        // DiscussForumFragment, not only the one created below.
        DiscussForumFragment.shouldRestrict = false;
        Fragment fragment = new DiscussForumFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("activityID", 1);
        bundle.putString("categoryID", categoryId);
        fragment.setArguments(bundle);
        transaction.replace(R.id.bind_frame_container, fragment, null);
        transaction.commit();
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // On API 22 and lower the override configuration is dropped and the base call is skipped.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            return;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public void onResume() {
        super.onResume();
        pendingUpdate = false;
    }

    @Override
    public void onError(String errorImageUrl) {
        startActivity(new Intent(this, FullScreenImageActivity.class).putExtra("image", errorImageUrl));
    }

    @Override
    public void onResult(String postId, String pendingStatus) {
        // "0" is sent as the author id because this screen is tied to a category, not an author.
        // The returned flag replaces pendingUpdate.
        pendingUpdate = AppUtils.handlePostAction(this, postId, pendingStatus, pendingUpdate, "0");
    }
}
