/*
 * Shows one discussion post in a frame container, taking the post id from the "_EXTRA_POST_ID"
 * extra or from the number after the last dash in the first path segment of an http or https link.
 * initToolbar reads the launch intent into fields, and onResume then picks which
 * DiscussForumFragment to place from loginStatus, isNewIntent, the "is_qod" extra and callFrom.
 * onNewIntent resets the post state and sets isNewIntent so that the next resume rebuilds the
 * fragment. Links whose segment does not end in a number are opened in a web view instead, and
 * this activity finishes. The activity registers on the event bus while setting up and unregisters
 * in onDestroy.
 */
package in.quaralix.prep.ui.component.discuss;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.dialogs.AppUtils2;
import app.dialogs.ArrayUtils;

import kotlin.jvm.internal.Intrinsics;

import app.discuss.PermaLinkActivityBase;
import app.discuss2.DiscussForumFragment;
import app.binding.PermaLinkBinding;
import app.callbacks.StringPairCallback;
import app.fragment.hilt.HomeFragment;

import in.quaralix.prep.App;
import in.quaralix.prep.R;
import in.quaralix.prep.data.manipulation.LargeDataHandler;
import in.quaralix.prep.ui.component.home.HomeActivity;
import in.quaralix.prep.ui.component.webview.NormalWebViewActivity;

import utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import java.util.HashMap;
import java.util.List;

public class DiscussPermaLinkActivity extends PermaLinkActivityBase implements StringPairCallback {

    /**
     * Kept as a string; stays "0" when neither an extra nor a link supplies an id, and onNewIntent
     * resets it to "0".
     */
    public String postId = "0";
    public String postCategory = "User Post";
    public boolean isNewIntent = false;
    // 2 = not checked yet, 1 = logged in, 0 = not logged in
    public int loginStatus = 2;
    /**
     * Set to true only in onResume, when a user who was logged out on an earlier resume is found
     * logged in; onBackPressed then closes the whole task affinity instead of just this screen.
     */
    public boolean finishAffinityOnBack = false;
    public boolean shouldRestrict = false;
    public boolean isPrivatePost = false;

    /**
     * Reset on every resume and fed back through AppUtils.handlePostAction on each result.
     */
    public boolean actionDone = false;
    public String authorId = "0";

    /**
     * Taken from "_CALL_FROM" and compared case-insensitively in onResume; "zoneFragment" and
     * "searchActivity" lead to no fragment being added on the first resume.
     */
    public String callFrom = "";

    @Override
    public ViewBinding inflateBinding() {
        return PermaLinkBinding.inflate(getLayoutInflater());
    }

    @Override
    public Class<DiscussViewModel> getViewModelClass() {
        return DiscussViewModel.class;
    }

    @Override
    public void initToolbar() {
        Drawable d = getResources().getDrawable(R.drawable.icon_toolbar);
        d.setColorFilter(getResources().getColor(R.color.black80), PorterDuff.Mode.SRC_ATOP);
        ((PermaLinkBinding) binding).toolbar.setNavigationIcon(d);
        setSupportActionBar(((PermaLinkBinding) binding).toolbar);
        setHomeButtonEnabled(true);
        ((PermaLinkBinding) binding).toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The title comes from the "action_header" extra when the caller supplies one, otherwise
        // it is "View Post".
        if(getIntent() != null && getIntent().getExtras() != null
                && getIntent().getExtras().containsKey("action_header")){
            ((PermaLinkBinding) binding).headerLayout.toolbarTitle.setText(getIntent().getExtras().getString("action_header"));
        } else{
            ((PermaLinkBinding) binding).headerLayout.toolbarTitle.setText("View Post");
        }

        // Any exception from registering is swallowed so the rest of the intent parsing still
        // runs.
        try {
            ArrayUtils.getBus().register(this);
        } catch (Exception e1) {
        }
        if (getIntent().hasExtra("_EXTRA_POST_ID")) {
            postId = getIntent().getExtras().getString("_EXTRA_POST_ID");
            // The id is also copied into the intent under "permaid"; ids parsed from a link below
            // are copied the same way.
            getIntent().putExtra("permaid",postId);
        }
        if (getIntent().hasExtra("_EXTRA_AUTHOR_ID")) {
            // Read with get and toString, so a number or a string extra both work, for example a
            // Long 42 becomes "42".
            authorId = getIntent().getExtras().get("_EXTRA_AUTHOR_ID").toString();
        }
        if (getIntent().hasExtra("_EXTRA_IS_CUSTOM_CATEGORY")) {
            isPrivatePost = getIntent().getExtras().getBoolean("_EXTRA_IS_CUSTOM_CATEGORY");
        }
        Intent mIntent = getIntent();
        if (mIntent != null && mIntent.getData() != null && (mIntent.getData().getScheme().equals("https") || mIntent.getData().getScheme().equals("http"))) {
            List<String> path = mIntent.getData().getPathSegments();
            if (path.size() > 0) {
                // Post links end in "-<postId>"; anything else is opened in a web view
                String tempId = path.get(0);
                // Example: segment "some-title-1234" has its last dash at index 10, so start is 11
                // and "1234" is parsed, giving postId "1234". For "some-title-" start equals the
                // length, so nothing changes; a segment with no dash goes straight to the web
                // view.
                if (tempId.contains("-")) {
                    int start = tempId.lastIndexOf("-");
                    start = start + 1;
                    if (tempId.length() > start) {
                        String tempId1 = tempId.substring(start, tempId.length());
                        try {
                            // Parsing and rebuilding normalises the id, so "007" becomes "7"; text
                            // that is not a number, or is outside int range, throws and sends the
                            // segment to the web view.
                            postId = "" + Integer.parseInt(tempId1);
                            getIntent().putExtra("permaid",postId);
                        } catch (Exception e1) {
                            openWebView(tempId);
                        }

                    }
                } else {
                    openWebView(tempId);
                }
            }
        }
        if (getIntent().hasExtra("_EXTRA_CATEGORY")) {
            postCategory = getIntent().getExtras().getString("_EXTRA_CATEGORY");
        }
        if (getIntent().hasExtra("_EXTRA_CATEGORIES")) {
            HashMap<String, String> categoryData = (HashMap<String, String>) getIntent().getExtras().get("_EXTRA_CATEGORIES");
        }
        if (getIntent().hasExtra("_EXTRA_RESTRICT")) {
            shouldRestrict = getIntent().getExtras().getBoolean("_EXTRA_RESTRICT");
        }

        if (getIntent().hasExtra("_CALL_FROM")) {
            callFrom = getIntent().getExtras().getString("_CALL_FROM");
        }
    }

    /**
     * Builds the address from the discuss base URL plus "/" plus the path segment, opens it with
     * the "StudyDesk" header, then finishes this activity.
     */
    public final void openWebView(String url) {
        startActivity(new Intent(this, NormalWebViewActivity.class).putExtra("web_url", LargeDataHandler.getInstance().getDiscussBaseUrl() + "/" + url).putExtra("action_header", "StudyDesk"));
        finish();
    }

    /**
     * Passes "getqotd" where a post id would go, and false for the private-post flag, so the
     * fragment loads the question of the day.
     */
    public void showQotdFragment() {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.bind_frame_container,
                DiscussForumFragment.newInstance2("getqotd", postCategory, true, shouldRestrict, false), null);
        transaction.commit();
    }

    @Override
    public void initObservers() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // On API 22 and below the override configuration is dropped and the default configuration
        // is kept.
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
            return;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    /**
     * After the base handling, a screen that is not the task root finishes alone or with its whole
     * affinity, depending on finishAffinityOnBack. A task-root screen started with the "com.from"
     * extra opens HomeActivity first. Any exception falls back to a plain finish.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        try {
            if (!isTaskRoot()) {
                if (finishAffinityOnBack) {
                    finishAffinity();
                } else {
                    finish();
                }
            } else {
                if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("com.from")) {
                    startActivity(new Intent(getApplicationContext(), HomeActivity.class));
                    finish();
                } else {
                    finish();
                }
            }
        } catch (Exception e) {
            finish();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            ArrayUtils.getBus().unregister(this);
        } catch (Exception e1) {
        }
        // Clears the post data held by LargeDataHandler as this screen is destroyed.
        LargeDataHandler.getInstance().setPermaData(null);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // onResume checks this flag only when loginStatus is not 2, which holds after the
            // first resume; it then rebuilds the fragment for the new post.
            isNewIntent = true;
            LargeDataHandler.getInstance().setPermaData(null);
            LargeDataHandler.getInstance().setChangeCommentPosition(-1);
            // Reset first, so a new intent with neither an id extra nor a post link loads post
            // "0".
            postId = "0";
            if (intent.hasExtra("_EXTRA_POST_ID")) {
                postId = intent.getExtras().getString("_EXTRA_POST_ID");
            }
            if (intent.getData() != null && (intent.getData().getScheme().equals("https") || intent.getData().getScheme().equals("http"))) {
                List<String> path = intent.getData().getPathSegments();
                if (path.size() > 0) {
                    String tempId = path.get(0);
                    if (tempId.contains("-")) {
                        int start = tempId.lastIndexOf("-");
                        start = start + 1;
                        if (tempId.length() > start) {
                            String tempId1 = tempId.substring(start, tempId.length());
                            try {
                                postId = "" + Integer.parseInt(tempId1);
                                // A link to a regular post replaces a "Question Of The Day" title
                                // with "View Post"; this only happens on the link path, not for an
                                // id extra.
                                if (((PermaLinkBinding) binding).headerLayout.toolbarTitle != null && ((PermaLinkBinding) binding).headerLayout.toolbarTitle.getText().toString().equals("Question Of The Day")) {
                                    ((PermaLinkBinding) binding).headerLayout.toolbarTitle.setText("View Post");
                                }
                            } catch (Exception e1) {
                                openWebView(tempId);
                            }

                        }
                    } else {
                        openWebView(tempId);
                    }
                }
            }
            if (intent.hasExtra("_EXTRA_CATEGORY")) {
                postCategory = intent.getExtras().getString("_EXTRA_CATEGORY");
            }
            if (intent.hasExtra("_EXTRA_CATEGORIES")) {
                HashMap<String, String> categoryData = (HashMap<String, String>) intent.getExtras().get("_EXTRA_CATEGORIES");
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        actionDone = false;
        // A value of 2 marks the first resume: the stored token decides the login status (a null
        // or empty token means logged out), and the first fragment is added here.
        if (loginStatus == 2) {
            AppUtils2 mAppUtils = AppUtils2.Companion.instance();
            Intrinsics.checkNotNull(mAppUtils);
            CharSequence token = mAppUtils.getToken(App.getAppContext());
            boolean isLoggedIn = token != null && !(token.length() == 0) ? true : false;
            if (isLoggedIn) {
                loginStatus = 1;
            } else {
                loginStatus = 0;
            }
            // Order matters: "is_qod" wins over callFrom, then "homeTabFragment" gets a fragment
            // fed from the home tab URL, and every other caller except "zoneFragment" and
            // "searchActivity" gets a standard post fragment.
            if (getIntent() != null && getIntent().getExtras() != null &&
                    getIntent().getExtras().containsKey("is_qod")) {
                showQotdFragment();
            }else if(callFrom.equalsIgnoreCase("homeTabFragment"))
            {
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                String homeTabValue = HomeFragment.Companion.getBaseUrl();
                // The static DiscussForumFragment.shouldRestrict is set before the fragment is
                // built, so it also goes into the bundle; apiUrl is set directly on the new
                // instance.
                DiscussForumFragment.shouldRestrict = shouldRestrict;
                DiscussForumFragment fragment = new DiscussForumFragment();
                Bundle bundle = new Bundle();
                bundle.putString("postID", postId);
                bundle.putString("postCategory", postCategory);
                bundle.putBoolean("shouldRestrict", DiscussForumFragment.shouldRestrict);
                bundle.putBoolean("is_perma", true);
                bundle.putBoolean("isPrivatePost", isPrivatePost);
                fragment.apiUrl = homeTabValue;
                fragment.setArguments(bundle);
                transaction.replace(R.id.bind_frame_container, fragment, null);
                transaction.commit();
            }
            else if(!callFrom.equalsIgnoreCase("zoneFragment") && !callFrom.equalsIgnoreCase("searchActivity"))
            {
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.replace(R.id.bind_frame_container,
                        DiscussForumFragment.newInstance2(postId, postCategory, true, shouldRestrict,isPrivatePost), null);
                transaction.commit();
            }
        } else if (isNewIntent) {
            isNewIntent = false;
            if (getIntent() != null && getIntent().getExtras() != null &&
                    getIntent().getExtras().containsKey("is_qod")) {
                showQotdFragment();
            } else {
                FragmentManager manager = getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.replace(R.id.bind_frame_container, DiscussForumFragment.newInstance2(postId, postCategory, true, shouldRestrict,isPrivatePost), null);
                transaction.commit();
            }
        } else if (loginStatus == 0) {
            AppUtils2 mAppUtils = AppUtils2.Companion.instance();
            Intrinsics.checkNotNull(mAppUtils);
            CharSequence token = mAppUtils.getToken(App.getAppContext());
            boolean isLoggedIn = token != null && !(token.length() == 0);
            if (isLoggedIn) {
                loginStatus = 1;
                if (getIntent() != null && getIntent().getExtras() != null &&
                        getIntent().getExtras().containsKey("is_qod")) {
                    showQotdFragment();
                } else {
                    FragmentManager manager = getSupportFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();
                    transaction.replace(R.id.bind_frame_container, DiscussForumFragment.newInstance2(postId, postCategory, true, shouldRestrict,isPrivatePost), null);
                    transaction.commit();
                }
                finishAffinityOnBack = true;
            }
        }
    }


    @Override
    public void onError(String message) {
        // The message string is passed as the "image" extra, which FullScreenImageActivity loads
        // with Glide.
        startActivity(new Intent(this, FullScreenImageActivity.class).putExtra("image", message));
    }

    @Override
    public void onResult(String first, String second) {
        // The previous actionDone is passed in and the returned value stored back, so the flag
        // carries across results until onResume resets it.
        actionDone = AppUtils.handlePostAction(this, first, second, actionDone, authorId);
    }
}
