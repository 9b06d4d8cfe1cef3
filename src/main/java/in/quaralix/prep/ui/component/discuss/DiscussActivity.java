/*
 * Hosts the discussion forum in a frame under a toolbar that can show a wallet timer.
 * initObservers stores the "_CALL_FROM" extra in callFrom, and every onResume uses it to choose
 * which DiscussForumFragment to put in the container, which tag to give it and which static value
 * to pass it. The wallet area is shown or hidden from intent extras in initToolbar. It is later
 * updated by the EventBus subscribers, and a TimeInfo event only changes it once timerVisible is
 * true. Back navigation starts HomeActivity first when this activity is the task root and was
 * opened with "com.from".
 */
package in.quaralix.prep.ui.component.discuss;

import app.listeners.NavigationClickListener;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import org.greenrobot.eventbus.Subscribe;
import com.google.android.material.appbar.AppBarLayout;

import in.quaralix.prep.R;
import in.quaralix.prep.data.eventbus.TimeInfo;
import in.quaralix.prep.data.eventbus.WalletVisibility;
import in.quaralix.prep.data.manipulation.LargeDataHandler;
import in.quaralix.prep.ui.component.home.HomeActivity;
import in.quaralix.prep.ui.component.search.SearchActivity;
import in.quaralix.prep.ui.component.testupgrade.TestUpgradeActivity;

import app.discuss.HiltDiscussBase;
import app.discuss2.DiscussForumFragment;
import app.binding.ToolbarHostBinding;
import app.binding.WalletToolbarBinding;
import app.fragment.hilt.HomeFragment;
import app.zone.ZoneFragment;

import androidx.viewbinding.ViewBindings;

public class DiscussActivity extends HiltDiscussBase<ToolbarHostBinding, DiscussViewModel> {

    public static final int DEFAULT_TAB = 0;
    /**
     * Set to true only where the wallet area is made visible; until then onLiveTimeRunning ignores
     * TimeInfo events.
     */
    public boolean timerVisible = false;
    /**
     * Stays empty when the extra is absent, which sends onResume to its default branch with the
     * "discussForumFragment" tag.
     */
    public String callFrom = "";

    @Override
    public void initViews() {

    }

    @Override
    public Class<DiscussViewModel> getViewModelClass() {
        return DiscussViewModel.class;
    }

    @Override
    public void initObservers() {
        if(getIntent().hasExtra("_CALL_FROM")) {
            callFrom = getIntent().getExtras().getString("_CALL_FROM");
        }
    }

    @Override
    public void initToolbar() {

        // The toolbar icon is tinted with black80 using SRC_ATOP, so the icon's shape is kept and
        // its colour is replaced.
        Drawable drawable = getResources().getDrawable(R.drawable.icon_toolbar);
        drawable.setColorFilter(getResources().getColor(R.color.black80),PorterDuff.Mode.SRC_ATOP);
        binding.toolbar.setNavigationIcon(drawable);
        setSupportActionBar(binding.toolbar);
        setHomeButtonEnabled(true);
        binding.walletToolbar.toolbarTitle.setText("Posts");
        binding.toolbar.setNavigationOnClickListener(new NavigationClickListener(this, 1));

        // There are three cases. With "bundle.wallet.time", the time and amount come from the
        // extras. With "com.from", and only when not the task root, the amount comes from
        // LargeDataHandler and the time is left for TimeInfo events. Otherwise the wallet area is
        // hidden. In the first two cases the layout's visibility is untouched when
        // getShouldShowTimer is false.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("bundle.wallet.time")) {

            if (LargeDataHandler.getInstance().getShouldShowTimer()) {
                timerVisible = true;
                binding.walletToolbar.walletLayout.setVisibility(View.VISIBLE);
                Glide.with(this)
                        .load(LargeDataHandler.getInstance().getWalletIcon())
                        .placeholder(R.drawable.ic_wallet)
                        .into(binding.walletToolbar.walletIcon);
                binding.walletToolbar.walletTimeText.setText(getIntent().getExtras().getString("bundle.wallet.time"));
                binding.walletToolbar.walletAmountText.setText(getIntent().getExtras().getString("bundle.wallet.amount"));
            }
        } else if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("com.from")) {

            if (!isTaskRoot()) {
                if (LargeDataHandler.getInstance().getShouldShowTimer()) {
                    timerVisible = true;
                    binding.walletToolbar.walletLayout.setVisibility(View.VISIBLE);
                    binding.walletToolbar.walletAmountText.setText(LargeDataHandler.getInstance().getAmount());
                    Glide.with(this)
                            .load(LargeDataHandler.getInstance().getWalletIcon())
                            .placeholder(R.drawable.ic_wallet)
                            .into(binding.walletToolbar.walletIcon);
                }
            }
        } else {
            binding.walletToolbar.walletLayout.setVisibility(View.GONE);
        }

        // Opens the plans screen with header "Plans". plan.type is LargeDataHandler's wallet URL,
        // or a fixed address when that is null.
        binding.walletToolbar.walletLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (LargeDataHandler.getInstance().getWalletUrl() != null) {
                    startActivity(new Intent(getApplicationContext(), TestUpgradeActivity.class).putExtra("action_header", "Plans").putExtra("plan.type", LargeDataHandler.getInstance().getWalletUrl()));
                } else {
                    startActivity(new Intent(getApplicationContext(), TestUpgradeActivity.class).putExtra("action_header", "Plans").putExtra("plan.type", "https://www.prep-portal.example/myaccount/buy/android/geturl.php?c=wallet"));
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Every path ends in finish(). The only difference is task root plus "com.from":
        // HomeActivity is started first, so the user lands on the home screen instead of leaving
        // the task.
        super.onBackPressed();
        try {
            if (!isTaskRoot()) {
                finish();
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

    /**
     * Called through EventBus for each TimeInfo. The countdown text is always written while
     * timerVisible is true. A value of exactly "00:00:00" also hides the wallet area, for example
     * "00:00:01" then "00:00:00" hides it on the second event.
     */
    @Subscribe
    public void onLiveTimeRunning(TimeInfo timeInfo) {
        if (timerVisible) {
            if (timeInfo.getTime().equals("00:00:00")) {
                binding.walletToolbar.walletLayout.setVisibility(View.GONE);
            }
            binding.walletToolbar.walletTimeText.setText(timeInfo.getTime());
        }
    }

    @Override
    public void onResume() {
        // Runs on every resume, so the forum fragment is rebuilt each time the activity returns to
        // the foreground. Each branch replaces the fragment when one with its tag already exists
        // and adds one otherwise. The match is case-insensitive, so "ZoneFragment" selects the
        // zone branch. Any exception is printed and swallowed, which leaves the container as it
        // was.
        super.onResume();
        try {
            // homeTabFragment passes HomeFragment's base URL, zoneFragment passes ZoneFragment's
            // user id, and searchActivity passes SearchActivity's zone id. Each fragment is tagged
            // with the caller's name.
            if (callFrom.equalsIgnoreCase("homeTabFragment")) {
                if (getSupportFragmentManager().findFragmentByTag("homeTabFragment") != null) {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // HomeFragment.baseUrl, ZoneFragment.Companion.getUserId() and SearchActivity.Companion.getZoneId() are
                    // static and are read at resume time, not at launch.
                    transaction.replace(R.id.bind_frame_container, DiscussForumFragment.newInstance(HomeFragment.Companion.getBaseUrl()), "homeTabFragment");
                    transaction.commit();
                } else {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.add(R.id.bind_frame_container, DiscussForumFragment.newInstance(HomeFragment.Companion.getBaseUrl()), "homeTabFragment");
                    transaction.commit();
                }
            } else if (callFrom.equalsIgnoreCase("zoneFragment")) {
                if (getSupportFragmentManager().findFragmentByTag("zoneFragment") != null) {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.bind_frame_container, DiscussForumFragment.newInstance(ZoneFragment.Companion.getUserId()), "zoneFragment");
                    transaction.commit();
                } else {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.add(R.id.bind_frame_container, DiscussForumFragment.newInstance(ZoneFragment.Companion.getUserId()), "zoneFragment");
                    transaction.commit();
                }
            } else if (callFrom.equalsIgnoreCase("searchActivity")) {
                if (getSupportFragmentManager().findFragmentByTag("searchActivity") != null) {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.bind_frame_container, DiscussForumFragment.newInstance(SearchActivity.Companion.getZoneId()), "searchActivity");
                    transaction.commit();
                } else {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.add(R.id.bind_frame_container, DiscussForumFragment.newInstance(SearchActivity.Companion.getZoneId()), "searchActivity");
                    transaction.commit();
                }
            } else {
                // Any other caller, including an empty callFrom, gets a DiscussForumFragment built
                // with no argument.
                if (getSupportFragmentManager().findFragmentByTag("discussForumFragment") != null) {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.bind_frame_container, DiscussForumFragment.newInstance(), "discussForumFragment");
                    transaction.commit();
                } else {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.add(R.id.bind_frame_container, DiscussForumFragment.newInstance(), "discussForumFragment");
                    transaction.commit();
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    @Override
    public ToolbarHostBinding inflateBinding() {
        View view = getLayoutInflater().inflate(R.layout.activity_discuss, null, false);
        // id is advanced just before each lookup, so when a lookup fails it still names that view.
        // For example, if appBar and the frame are found but header_layout is not, the exception
        // names header_layout.
        int id = R.id.appBar;
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(view, R.id.appBar);
        if (appBar != null) {
            id = R.id.bind_frame_container;
            FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.bind_frame_container);
            if (frameContainer != null) {
                id = R.id.header_layout;
                View headerView = ViewBindings.findChildViewById(view, R.id.header_layout);
                if (headerView != null) {
                    // The header is a nested binding, so the wallet widgets used elsewhere are
                    // reached through binding.walletToolbar.
                    WalletToolbarBinding header = WalletToolbarBinding.bind(headerView);
                    id = R.id.toolbar;
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                    if (toolbar != null) {
                        // The inflated root is cast to RelativeLayout, so activity_discuss must
                        // have a RelativeLayout root or this throws ClassCastException.
                        return new ToolbarHostBinding((RelativeLayout) view, appBar, frameContainer, header, toolbar);
                    }
                }
            }
        }
        // Report the first required view that could not be found
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Makes the wallet area visible with the event's amount and time and sets timerVisible, so
     * later TimeInfo events keep the time text updated.
     */
    @Subscribe
    public void onWalletVisible(WalletVisibility visibility) {
        if (binding.walletToolbar.walletLayout != null) {
            timerVisible = true;
            binding.walletToolbar.walletLayout.setVisibility(View.VISIBLE);
            binding.walletToolbar.walletAmountText.setText(visibility.getAmout());
            binding.walletToolbar.walletTimeText.setText(visibility.getTime());
            Glide.with(this)
                    .load(LargeDataHandler.getInstance().getWalletIcon())
                    .placeholder(R.drawable.ic_wallet)
                    .into(binding.walletToolbar.walletIcon);
        }
    }

}
