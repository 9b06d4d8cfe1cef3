/*
 * Shows a discussion leaderboard: a header card for one user (badge, rank, points and progress
 * toward the next badge) above a two-tab pager of ranked lists. inflateBinding builds the view
 * binding by looking up each required child view. initToolbar reads the author id and caller name
 * from the intent, and initObservers uses that caller name to choose the request URL before
 * calling loadLeaderBoard. loadLeaderBoard sends "getlbdata" with the author id through the view
 * model, and each LeaderBoard result reaches onEvent, which fills the header and rebuilds the
 * adapter and tab mediator. onMessage and onNewIntent change authorId and reload, so authorId,
 * username, leaderBoardUrl, pagerAdapter and tabLayoutMediator persist across loads.
 */
package in.quaralix.prep.ui.component.discuss;

import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import in.quaralix.prep.R;
import in.quaralix.prep.data.dto.discuss.LeaderBoard;
import in.quaralix.prep.data.dto.discuss.LeaderBoardListData;
import in.quaralix.prep.data.dto.discuss.UserData;
import in.quaralix.prep.data.manipulation.LargeDataHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.discuss.ResourceImageBinder;
import app.discuss.TabTitleBinder;
import app.discuss.LeaderBoardActivityBase;
import app.discuss.LeaderBoardObserver;

import app.discuss.ui.LeaderBoardPagerAdapter;

import app.binding.LeaderboardItemBinding;
import app.binding.TabbedPagerBinding2;

import app.fragment.hilt.HomeFragment;

import app.callbacks.HomeListener;
import app.callbacks.StringCallback;

import androidx.viewbinding.ViewBindings;
import utils.DensityUtils;
import utils.AppUtils;

public class DiscussLeaderBoardActivity extends LeaderBoardActivityBase<TabbedPagerBinding2, DiscussViewModel> implements HomeListener, StringCallback {

    public static final int initialTab = 0;

    public LeaderBoardPagerAdapter pagerAdapter;
    public String leaderBoardUrl;
    public String authorId = "";
    public String username = "";
    /**
     * Total weight shared by the header's top and bottom dividers, and the number of level slots
     * used in the progress-bar geometry; badge levels above it are capped to it.
     */
    public float badgeLevelSpan = 8.0F;
    public String callerName = "";

    public TabLayoutMediator tabLayoutMediator = null;
    private final Map<String, String> filterAPIParams = new HashMap<>();

    //  <-----------------------------------------------   init   ----------------------------------------------->


    @Override
    public Class<DiscussViewModel> getViewModelClass() {
        return DiscussViewModel.class;
    }

    @Override
    public void setItems(List<?> items) {

    }

    @Override
    public TabbedPagerBinding2 inflateBinding() {
        // Before each lookup, missingId is set to the id about to be searched. When a lookup
        // returns null, the nested ifs fall through to the throw with the first absent view's id.
        // Any other path returns the complete binding.
        View view = getLayoutInflater().inflate(R.layout.discuss_activity_leader_board, null, false);
        int missingId = R.id.app_bar;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, R.id.app_bar);
        if (appBarLayout != null) {
            missingId = R.id.bind_lbd_pb_progress;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.bind_lbd_pb_progress);
            if (progressBar != null) {
                missingId = R.id.bind_lbd_rl_expanded_view;
                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.bind_lbd_rl_expanded_view);
                if (relativeLayout != null) {
                    missingId = R.id.bind_lbd_tl_title;
                    TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, R.id.bind_lbd_tl_title);
                    if (tabLayout != null) {
                        missingId = R.id.bind_lbd_tr_header;
                        TableRow tableRow = (TableRow) ViewBindings.findChildViewById(view, R.id.bind_lbd_tr_header);
                        if (tableRow != null) {
                            missingId = R.id.headerLayout;
                            View headerView = ViewBindings.findChildViewById(view, R.id.headerLayout);
                            if (headerView != null) {
                                // The included header layout is wrapped in its own
                                // LeaderboardItemBinding; the rest of the class reaches the header
                                // card's views through binding.headerBinding.
                                LeaderboardItemBinding headerBinding2 = LeaderboardItemBinding.bind(headerView);
                                missingId = R.id.rl_actions;
                                RelativeLayout rlActionLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.rl_actions);
                                if (rlActionLayout != null) {
                                    missingId = R.id.title;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.title);
                                    if (textView != null) {
                                        missingId = R.id.toolbar_img;
                                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.toolbar_img);
                                        if (imageView != null) {
                                            missingId = R.id.toolbar_layout;
                                            RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.toolbar_layout);
                                            if (relativeLayout2 != null) {
                                                missingId = R.id.toolbar_txt;
                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.toolbar_txt);
                                                if (textView2 != null) {
                                                    missingId = R.id.trow;
                                                    TableRow tableRow2 = (TableRow) ViewBindings.findChildViewById(view, R.id.trow);
                                                    if (tableRow2 != null) {
                                                        missingId = R.id.viewpager;
                                                        ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, R.id.viewpager);
                                                        if (viewPager2 != null) {
                                                            // The cast assumes the inflated root is a
                                                            // CoordinatorLayout; a different root type in the
                                                            // layout would throw ClassCastException here.
                                                            return new TabbedPagerBinding2((CoordinatorLayout) view, appBarLayout, progressBar, relativeLayout, tabLayout, tableRow, headerBinding2, rlActionLayout, textView, imageView, relativeLayout2, textView2, tableRow2, viewPager2);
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
        // Only reached when some lookup returned null; the resource name makes the exception
        // message identify the missing view.
        String name = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public void initObservers() {
        // callerName is set by initToolbar from the "_CALL_FROM" extra. Home-tab callers use
        // HomeFragment's base URL and most other callers use the discuss URL. For "zoneFragment"
        // and "searchActivity" the field keeps whatever value it already holds.
        if(callerName.equalsIgnoreCase("homeTabFragment"))  {
            leaderBoardUrl= HomeFragment.Companion.getBaseUrl();
        } else if (!callerName.equalsIgnoreCase("zoneFragment") && !callerName.equalsIgnoreCase("searchActivity"))    {
            leaderBoardUrl = LargeDataHandler.getInstance().getDiscussUrl();
        }
        loadLeaderBoard();
    }

    @Override
    public void initViews() {
        // Results of viewModel.loadLeaderBoard arrive through this LiveData; the observer is bound
        // to this activity's lifecycle.
        viewModel.getLeaderBoardLiveData().observe(this, new LeaderBoardObserver(this, 0));
    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public void onError2(String e) {

    }

    /**
     * Called with an author id. The app bar is expanded without animation on every call, but a
     * reload happens only when the id differs from the current one, so repeating the same id does
     * not refetch.
     */
    @Override
    public void onMessage(String message) {
        binding.appBar.setExpanded(true, false);
        if (!message.equals(authorId))    {
            authorId = message;
            loadLeaderBoard();
        }

    }


    //  <-----------------------------------------------   init   ----------------------------------------------->


    @Override
    public void initToolbar() {

        // Start in a loading state: hide the next-badge row and the table header and show the page
        // spinner until onEvent receives data and reverses these.
        binding.headerBinding.nextBadgeRow.setVisibility(View.GONE);
        binding.tableRow.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.VISIBLE);

        // The two-argument Html.fromHtml exists only from API 24 (N); older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.titleText.setText(Html.fromHtml(getString(R.string.leader_board_title), Html.FROM_HTML_MODE_LEGACY));
        } else {
            binding.titleText.setText(Html.fromHtml(getString(R.string.leader_board_title)));
        }

        binding.imageView.setOnClickListener(view -> onBackPressed());

        // Both extras are optional. Without them authorId and callerName keep their defaults of
        // empty strings.
        if (getIntent().hasExtra("_EXTRA_AUTHOR_ID"))    {
            authorId = getIntent().getExtras().getString("_EXTRA_AUTHOR_ID");
        }
        if (getIntent().hasExtra("_CALL_FROM"))    {
            callerName = getIntent().getExtras().getString("_CALL_FROM");
        }

        TabLayout.OnTabSelectedListener mOnTabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab selection drives the pager; the TabLayoutMediator attached in onEvent
                // handles the pager-to-tab direction.
                binding.viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        // register the listener only once
        binding.tabLayout.removeOnTabSelectedListener(mOnTabSelectedListener);
        binding.tabLayout.addOnTabSelectedListener(mOnTabSelectedListener);

        // Opens a profile only after onEvent has set a non-empty username and when the id is not
        // "0"; before the first response, taps do nothing.
        binding.headerBinding.userInitialIcon.setOnClickListener(view -> {
            if (!authorId.equals("0") && !username.isEmpty()) {
                AppUtils.openUserProfile(this, username, authorId, false, "0");
            }
        });


    }

    @Override
    public void onDestroy() {
        // The mediator holds listeners on both the tab layout and the pager, so it is detached
        // before teardown; it stays null if no result ever arrived.
        if(this.tabLayoutMediator != null)  {
            this.tabLayoutMediator.detach();
        }
        super.onDestroy();
    }

    //  <-------------------------------------------   Activity Life Cycle Methods ------------------------------------------ >
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Unlike onMessage, this always reloads, even when the extra is absent or carries the same
        // id.
        if (intent.hasExtra("_EXTRA_AUTHOR_ID"))    {
            authorId = intent.getExtras().getString("_EXTRA_AUTHOR_ID");
        }
        loadLeaderBoard();
    }

    //  <-------------------------------------------   Utility Methods ------------------------------------------ >
    public final void loadLeaderBoard() {

        // Each load hides the header's user details behind its own spinner; onEvent swaps them
        // back once the response arrives.
        binding.appBar.scrollTo(0, 0);

        binding.headerBinding.userDetailHolder.setVisibility(View.INVISIBLE);
        binding.headerBinding.progressBar.setVisibility(View.VISIBLE);

        HashMap<String, String> params = new HashMap<>();
        params.put("taskid", "getlbdata");
        // authorId may be the empty default when no id was passed in.
        params.put("pageuserid", authorId);

        // Without a view model no request is sent, but the intent is still updated below.
        if (viewModel != null)   {
            DiscussViewModel discussViewModel = viewModel;
            // launch the leaderboard request in the view model's scope
            discussViewModel.loadLeaderBoard(leaderBoardUrl, params);
        }
        // The current authorId is written back into the activity's intent so later getIntent()
        // calls in this instance see the latest id rather than the launching one.
        Intent intent = getIntent();
        intent.putExtra("_EXTRA_AUTHOR_ID", authorId);
        setIntent(intent);
    }

    @Override
    public void onEvent(Object data) {
        // Anything that is not a LeaderBoard is ignored.
        if ((data instanceof LeaderBoard) )    {
            LeaderBoard itemList = (LeaderBoard) data;
            UserData userData = itemList.getUserData();

            binding.headerBinding.badgeNameText.setText(userData.getBadge().getBadge());
            ImageView badgeIcon = binding.headerBinding.badgeIcon;
            // Levels 1 to 9 each map to a badge drawable; any other level leaves the icon as it
            // was.
            switch (userData.getBadge().getLevel()) {
                case 1:
                    ResourceImageBinder.setImageFromResource(this, R.drawable.badge_1_newbie, badgeIcon);
                    break;
                case 2:
                    ResourceImageBinder.setImageFromResource(this, R.drawable.badge_2_novice, badgeIcon);
                    break;
                case 3:
                    ResourceImageBinder.setImageFromResource(this, R.drawable.badge_3_beginner, badgeIcon);
                    break;
                case 4:
                    ResourceImageBinder.setImageFromResource(this, R.drawable.badge_4_apprentice, badgeIcon);
                    break;
                case 5:
                    ResourceImageBinder.setImageFromResource(this, R.drawable.badge_5_expert, badgeIcon);
                    break;
                case 6:
                    ResourceImageBinder.setImageFromResource(this, R.drawable.badge_6_proficient, badgeIcon);
                    break;
                case 7:
                    ResourceImageBinder.setImageFromResource(this, R.drawable.badge_7_master, badgeIcon);
                    break;
                case 8:
                    ResourceImageBinder.setImageFromResource(this, R.drawable.badge_8_grandmaster, badgeIcon);
                    break;
                case 9:
                    ResourceImageBinder.setImageFromResource(this, R.drawable.badge_9_eminent, badgeIcon);
                    break;
            }


            // Level 9 hides the rank, points and badge holders; every other level shows them
            // again, since an earlier response may have hidden them.
            if (userData.getBadge().getLevel() == 9) {
                binding.headerBinding.rankHolder.setVisibility(View.GONE);
                binding.headerBinding.pointsHolder.setVisibility(View.GONE);
                binding.headerBinding.badgeHolder.setVisibility(View.GONE);
            } else {
                binding.headerBinding.rankHolder.setVisibility(View.VISIBLE);
                binding.headerBinding.pointsHolder.setVisibility(View.VISIBLE);
                binding.headerBinding.badgeHolder.setVisibility(View.VISIBLE);
            }

            // Weights split the row between the two dividers. With badgeLevelSpan 8 and level 3,
            // the top divider gets weight 3 and the bottom gets 8 - 3 = 5; level 9 is capped to 8,
            // giving 8 and 0.
            TableRow.LayoutParams topDividerParams = new TableRow.LayoutParams(
                    0, TableRow.LayoutParams.MATCH_PARENT, Math.min(userData.getBadge().getLevel(), badgeLevelSpan)
            );
            binding.headerBinding.topDivider.setLayoutParams(topDividerParams);

            TableRow.LayoutParams bottomDividerParams = new TableRow.LayoutParams(
                    0, TableRow.LayoutParams.MATCH_PARENT, badgeLevelSpan - Math.min(userData.getBadge().getLevel(), badgeLevelSpan)
            );
            binding.headerBinding.bottomDivider.setLayoutParams(bottomDividerParams);

            final int[] colors = getResources().getIntArray(R.array.colors);
            // Prefers the user record's name and falls back to the top-level username field of the
            // response.
            if (userData.getUsername() != null && !userData.getUsername().isEmpty())    {
                username = userData.getUsername();
            } else {
                username = itemList.getUsername();
            }

            if (username != null && !username.isEmpty()) {

                String firstLatter = username.substring(0, 1).toUpperCase();
                // Hashing the name picks the colour, so the same name maps to the same palette
                // entry on every load.
                binding.headerBinding.userInitialIcon.setShapeColor(colors[Math.abs(username.hashCode()) % colors.length]);
                binding.headerBinding.userInitialIcon.setLetter(username);
                // The letter icon receives the name before capitalisation; only the displayed text
                // and the stored username get an upper-cased first character.
                String remainingLetters = username.substring(1, username.length());
                username = firstLatter + remainingLetters;

            } else {
                username = "Acme User";
                // fixed colour slot for the default name
                binding.headerBinding.userInitialIcon.setShapeColor(colors[Math.abs(-2024602400) % colors.length]);
                binding.headerBinding.userInitialIcon.setLetter(username);
            }
            binding.headerBinding.usernameText.setText(username);

            binding.headerBinding.rankText.setText(userData.getRank());
            binding.headerBinding.pointsText.setText(userData.getPoints());

            binding.progressBar.setVisibility(View.GONE);
            binding.tableRow.setVisibility(View.VISIBLE);

            binding.headerBinding.nextBadgeRow.setVisibility(View.VISIBLE);
            binding.headerBinding.progressBar.setVisibility(View.GONE);
            binding.headerBinding.userDetailHolder.setVisibility(View.VISIBLE);

            int currentBadgeLevel = userData.getBadge().getLevel();
            String progressPercentage = itemList.getProgress().getProgressperc();

            // Progress bar width in pixels. The display is divided into badgeLevelSpan*4+2 equal
            // spaces. For a 1080px width and span 8, space ≈ 31.76, levelWidth ≈ 127.06,
            // level0Position ≈ 158.82 and halfLevelWidth ≈ 63.53.
            int displayWidth = getWindow().getWindowManager().getDefaultDisplay().getWidth();

            int halfOfIconWidth = DensityUtils.dpToPx(this, 12.0F) / 2;
            // progressperc must be an integer string, or parseInt throws NumberFormatException.
            // widthCal is that percentage of the display width; for example, 40% of 1080 gives
            // 432.
            int progressPercentageValue = Integer.parseInt(progressPercentage);
            int widthCal = (progressPercentageValue * displayWidth) / 100;

            // level 9 keeps the full display width
            int progressWidth = displayWidth;

            float spaceBetweenLevel = ((float) displayWidth) / (badgeLevelSpan * 4.0F + 2.0F);

            float levelWidth = spaceBetweenLevel * 4.0F;
            float level0Position = spaceBetweenLevel * 5.0F;
            float halfLevelWidth = levelWidth / 2.0F;

            // Level 1 uses three quarters of half a level width when that is wider than the 12dp
            // icon. At 1080px with a 36px icon, firstLevelWidth ≈ 47.65, which lies between 36 and
            // 286, so the width is 48. Otherwise the icon width is used.
            if (currentBadgeLevel == 1) {
                int iconWidth = DensityUtils.dpToPx(this, 12.0F);
                float firstLevelWidth = halfLevelWidth * 3.0F / 4.0F;
                int level1EndPosition = Math.round(level0Position + levelWidth);
                progressWidth = (iconWidth < firstLevelWidth && firstLevelWidth < level1EndPosition) ? Math.round(firstLevelWidth) : iconWidth;
            } else if (currentBadgeLevel < 9) {
                // Levels 2 to 8 clamp widthCal between the start of the current level's segment
                // and the end of it. At level 3 with a 36px icon, start = 127.06 + 158.82 + 18 ≈
                // 304 and end ≈ 413. widthCal 432 gives 412, 350 stays 350, and 200 is raised to
                // 304. Level 8 ends half a level before the right edge, at about 1016.
                float startPosition = (currentBadgeLevel - 2) * levelWidth + level0Position + halfOfIconWidth;
                int endLimitPos;
                if (currentBadgeLevel == 8) {
                    endLimitPos = Math.round(displayWidth - halfLevelWidth);
                } else {
                    endLimitPos = Math.round((currentBadgeLevel - 1) * levelWidth + level0Position);
                }
                progressWidth = Math.round(startPosition);

                if (widthCal >= endLimitPos)   {
                    progressWidth = endLimitPos - 1;
                } else if (widthCal >= progressWidth)    {
                    progressWidth = widthCal;
                }
            }

            // The bar is 8dp high and sits 17dp below the top of its RelativeLayout parent.
            RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(progressWidth, DensityUtils.dpToPx(this, 8.0F));
            progressParams.topMargin = DensityUtils.dpToPx(this, 17.0F);
            binding.headerBinding.progressFullView.setLayoutParams(progressParams);

            // Tab titles in pager order: the response's short description for the first list, then
            // a fixed "All-Time" for the overall list.
            ArrayList<String> titleArray = new ArrayList<String>(2);
            titleArray.add(itemList.getShortdesc());
            titleArray.add("All-Time");

            // The first event builds the pager adapter and attaches the mediator. Later events
            // detach the mediator and rebuild the adapter with the list arrays from the new response.
            if (pagerAdapter == null) {
                // First result: the adapter is built from the short and overall lists, and the
                // mediator is created to generate one tab per page.
                LeaderBoardListData[] leaderBoardListData = capitalizeUsernames(itemList.getShortData());
                LeaderBoardListData[] leaderBoardListData2 = capitalizeUsernames(itemList.getOverallData());

                pagerAdapter = new LeaderBoardPagerAdapter(this, leaderBoardListData, leaderBoardListData2, titleArray);
                binding.viewPager.setAdapter(pagerAdapter);


                tabLayoutMediator = new TabLayoutMediator(binding.tabLayout, binding.viewPager, true, new TabTitleBinder(this, titleArray));
                tabLayoutMediator.attach();


            } else {
                // Later results detach the old mediator before replacing the adapter, then attach
                // a new mediator so the tabs are regenerated for the new data.
                tabLayoutMediator.detach();
                pagerAdapter = new LeaderBoardPagerAdapter(this, capitalizeUsernames(itemList.getShortData()), capitalizeUsernames(itemList.getOverallData()), titleArray);
                binding.viewPager.setAdapter(pagerAdapter);
                tabLayoutMediator = new TabLayoutMediator(binding.tabLayout, binding.viewPager, true, new TabTitleBinder(this, titleArray));
                tabLayoutMediator.attach();
            }
            //Setting Custom tab title
            for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
                TextView tabOne = (TextView) LayoutInflater.from(DiscussLeaderBoardActivity.this).inflate(R.layout.leader_board_tab_textview, null);
                TabLayout.Tab tabIndex = binding.tabLayout.getTabAt(i);
                tabIndex.setCustomView(tabOne);
            }

            // The remaining-points count and the next-badge label are shown side by side as one
            // sentence.
            binding.headerBinding.remainingText.setText(itemList.getProgress().getPointsneeded());
            binding.headerBinding.nextBadgeText.setText(" points to the next level - " + itemList.getUserData().getBadge().getNextbadge());

        }
    }

    /**
     * Upper-cases the first character of each username in place and returns the same array, so
     * both the caller and the adapter see the changed objects. Names that are blank after trimming
     * are left untouched.
     */
    public final LeaderBoardListData[] capitalizeUsernames(LeaderBoardListData[] listDatum) {
        for (LeaderBoardListData data: listDatum)   {
            if (!data.getUsername().trim().isEmpty())   {
                data.setUsername(data.getUsername().substring(0, 1).toUpperCase() + data.getUsername().substring(1, data.getUsername().length()));
            }
        }
        return listDatum;
    }
}
