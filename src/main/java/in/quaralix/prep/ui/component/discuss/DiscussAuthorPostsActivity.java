/*
 * Shows the posts of a single author in a DiscussForumFragment. initObservers does the setup: it
 * styles the toolbar, registers with the bus from ArrayUtils.getBus() (onDestroy unregisters),
 * reads the author id and name, and commits a fragment with "authorID" and "is_author_post"
 * arguments. As a StringPairCallback, onError opens an image full screen and onResult hands a post
 * action to AppUtils.handlePostAction. The flag that call returns is stored in pendingUpdate, and
 * onResume clears it.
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

import app.dialogs.ArrayUtils;

import in.quaralix.prep.R;

import app.discuss.HiltAuthorPostsBase;

import app.discuss2.DiscussForumFragment;

import app.binding.PermaLinkBinding;

import app.callbacks.StringPairCallback;

import app.fragment.hilt.HomeFragment;

import utils.AppUtils;

public class DiscussAuthorPostsActivity extends HiltAuthorPostsBase<PermaLinkBinding, DiscussViewModel> implements StringPairCallback {

    /**
     * Holds the value AppUtils.handlePostAction last returned; it is fed back into the next call
     * and reset to false on each resume.
     */
    public boolean pendingUpdate = false;
    /**
     * Stays "0" when "_EXTRA_AUTHOR_ID" is missing. That value is then sent both to the fragment
     * and to handlePostAction.
     */
    public String authorId = "0";
    public String callFrom = "";

    @Override
    public void initViews() {

    }

    @Override
    public void initToolbar() {

    }

    @Override
    public Class<DiscussViewModel> getViewModelClass() {
        return DiscussViewModel.class;

    }

    @Override
    public void initObservers() {

        Drawable drawable = getResources().getDrawable(R.drawable.icon_toolbar);
        drawable.setColorFilter(getResources().getColor(R.color.black80),PorterDuff.Mode.SRC_ATOP);
        binding.toolbar.setNavigationIcon(drawable);
        setSupportActionBar(binding.toolbar);
        setHomeButtonEnabled(true);
        binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
        binding.headerLayout.toolbarTitle.setText("User Posts");
        try {
            // A failure to register is ignored, so the screen still opens, only without bus
            // events.
            ArrayUtils.getBus().register(this);
        }catch (Exception ignored){}

        if (getIntent().hasExtra("_EXTRA_AUTHOR_ID")) {
            authorId = getIntent().getExtras().getString("_EXTRA_AUTHOR_ID");

            String name = getIntent().getExtras().getString("_EXTRA_AUTHOR_NAME");
            // Only the first letter is upper-cased, for example "posts" becomes "Posts". A null or
            // empty name skips this step and is put into the title as it is.
            if(name!=null && name.length() > 0)
                name = name.substring(0,1).toUpperCase() + name.substring(1,name.length());
            binding.headerLayout.toolbarTitle.setText("Posts by " + name);

        }
        if(getIntent().hasExtra("_CALL_FROM")) {
            callFrom = getIntent().getExtras().getString("_CALL_FROM");
        }
        // Both branches set the static DiscussForumFragment.shouldRestrict to false. Because it is
        // static, this applies to every forum fragment, not just this one. Only the
        // homeTabFragment branch also sets apiUrl to HomeFragment's base URL.
        if(callFrom.equalsIgnoreCase("homeTabFragment")) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            String baseUrl = HomeFragment.Companion.getBaseUrl();
            DiscussForumFragment.shouldRestrict = false;
            DiscussForumFragment fragment = new DiscussForumFragment();
            Bundle bundle = new Bundle();
            bundle.putString("authorID", authorId);
            bundle.putBoolean("is_author_post", true);
            fragment.apiUrl = baseUrl;
            fragment.setArguments(bundle);
            // The fragment is committed without a tag, replacing whatever is in the container.
            transaction.replace(R.id.bind_frame_container, fragment, null);
            transaction.commit();
        } else {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            DiscussForumFragment.shouldRestrict = false;
            Fragment fragment = new DiscussForumFragment();
            Bundle bundle = new Bundle();
            bundle.putString("authorID", authorId);
            bundle.putBoolean("is_author_post", true);
            fragment.setArguments(bundle);
            transaction.replace(R.id.bind_frame_container, fragment, null);
            transaction.commit();
        }
    }

    @Override
    public PermaLinkBinding inflateBinding() {
        return PermaLinkBinding.inflate(getLayoutInflater());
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
    public void onDestroy() {
        super.onDestroy();
        try {
            ArrayUtils.getBus().unregister(this);
        }catch (Exception ignored){}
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
        // The previous flag and the author id go in, and the returned value becomes the new flag.
        pendingUpdate = AppUtils.handlePostAction(this, postId, pendingStatus, pendingUpdate, authorId);
    }
}
