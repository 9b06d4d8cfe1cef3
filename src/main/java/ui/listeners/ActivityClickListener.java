/*
 * One click listener serves many screens: the kind given at construction picks the branch of
 * onClick, and field holds the object that branch casts and acts on. Each kind must be paired with
 * the matching type, since a mismatch only fails as a ClassCastException at click time. Branches
 * reset a presenter, step a looping pager, close or reload screens, hide panels, and open the
 * discussion screen or switch to its tab. Some branches read shared data from the LargeDataHandler
 * singleton.
 */
package ui.listeners;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.daimajia.androidanimations.library.Techniques;
import in.quaralix.prep.R;
import in.quaralix.prep.data.dto.home.HomeModel;
import in.quaralix.prep.data.manipulation.LargeDataHandler;
import in.quaralix.prep.ui.component.discuss.DiscussActivity;
import in.quaralix.prep.ui.component.feed.FeedWebView;
import in.quaralix.prep.ui.component.home.HomeActivity;
import in.quaralix.prep.ui.component.playerview.elmevio.ElmeVioActivity;
import in.quaralix.prep.ui.component.referral.ReferralActivity;
import in.quaralix.prep.ui.component.search.SearchActivity;
import in.quaralix.prep.ui.component.videocall.StageNativeActivity;

import app.analytics3.AnalyticsTracker;
import app.alvenix.AlveNixFragment;
import app.binding.BannerLayoutBinding;
import app.binding.SwipeViewPagerBinding;
import app.binding.TabViewPagerBinding;
import app.binding.VideoCallBinding;
import summarytabs.AiCoachingWebFragment;
import app.fragment.hilt.HomeFragment;
import app.mock.fragment.BasicLearnFragment;
import app.util3.ActivityUtils;
import app.wordcloud.WordCloudFragment;
import app.zone.ZoneFragment;

import adapters.DiscussTabSwitchActionKt;
import adapters.HomeTabAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch: 0 to 8 each have a case, and any other value falls to the
     * word-cloud branch.
     */
    public final int kind;
    /**
     * Target of the branch chosen by kind; its runtime type must match what that branch casts to.
     */
    public final Object field;

    public ActivityClickListener(Object field, int kind) {
        this.kind = kind;
        this.field = field;
    }

    @Override
    public final void onClick(View view) {
        String string;
        List<String> list;
        String str;
        switch (this.kind) {
            case 0:
                ArticlesAdapter articlesAdapter = (ArticlesAdapter) this.field;
                articlesAdapter.getPresenter().reset();
                return;
            case 1:
                AlveNixFragment assertFragment = (AlveNixFragment) this.field;
                LargeDataHandler companion = LargeDataHandler.Companion.getInstance();
                // With no handler instance or no list there is nothing to page through, so the
                // click is ignored.
                if (companion == null) {
                    return;
                }
                ArrayList assertBaseModel = companion.getAssertBaseModel();
                if (assertBaseModel == null) {
                    return;
                }
                int currentItem = assertFragment.getBinding().loopPager.getCurrentItem();
                // On the last page the pager wraps to the first, otherwise it advances by one. For
                // example, with 5 items a click at index 4 goes to 0 and a click at index 2 goes
                // to 3. Both paths log the same analytics event and jump without smooth scrolling.
                if (currentItem == assertBaseModel.size() - 1) {
                    AnalyticsTracker companion2 = AnalyticsTracker.Companion.getInstance();
                    if (companion2 != null) {
                        companion2.logSelectItem(assertFragment.requireContext(), assertFragment.getString(R.string.tips_txt), "view_page", "button_next");
                    }
                    assertFragment.getBinding().loopPager.setCurrentItem(0, false);
                    return;
                }
                AnalyticsTracker companion3 = AnalyticsTracker.Companion.getInstance();
                if (companion3 != null) {
                    companion3.logSelectItem(assertFragment.requireContext(), assertFragment.getString(R.string.tips_txt), "view_page", "button_next");
                }
                int currentItem2 = assertFragment.getBinding().loopPager.getCurrentItem();
                assertFragment.getBinding().loopPager.setCurrentItem(currentItem2 + 1, false);
                return;
            case 2:
                FeedWebView feedWebView = (FeedWebView) this.field;
                feedWebView.onBackPressed();
                return;
            case 3:
                HomeTabAdapter homeTabAdapter = (HomeTabAdapter) this.field;
                // The intent is built up front but only launched at the end; the HomeActivity
                // branch below may return first without starting it.
                Intent intent = new Intent(homeTabAdapter.getContext(), DiscussActivity.class);
                try {
                    Fragment fragment = homeTabAdapter.getFragment();
                    // Tags the origin for the discussion screen: HomeFragment and ZoneFragment get
                    // their own values. With no fragment and a SearchActivity host, the check
                    // below writes searchActivity instead.
                    if (fragment instanceof HomeFragment) {
                        string = "homeTabFragment";
                    } else {
                        fragment = homeTabAdapter.getFragment();
                        string = (fragment instanceof ZoneFragment) ? "zoneFragment" : null;
                    }
                    if (string != null) {
                        intent.putExtra("_CALL_FROM", string);
                    }
                    if (homeTabAdapter.getFragment() == null && homeTabAdapter.getActivity() instanceof SearchActivity) {
                        intent.putExtra("_CALL_FROM", "searchActivity");
                    }
                    // Inside HomeActivity, a non-null first discuss entry in the shared home model
                    // makes a GlobalScope coroutine switch to the discussion tab, and the click
                    // returns without launching DiscussActivity. A missing or empty list falls
                    // through to startActivity.
                    if (homeTabAdapter.getActivity() instanceof HomeActivity) {
                        LargeDataHandler.Companion companion4 = LargeDataHandler.Companion;
                        LargeDataHandler companion5 = companion4.getInstance();
                        String firstDiscussEntry = null;
                        HomeModel homeModel = companion5 == null ? null : companion5.getHomeModel();
                        if ((homeModel == null ? null : homeModel.getDiscussModels()) != null) {
                            LargeDataHandler companion6 = companion4.getInstance();
                            HomeModel homeModel2 = companion6 == null ? null : companion6.getHomeModel();
                            if (homeModel2 != null && (list = homeModel2.getDiscussModels()) != null && !list.isEmpty() && (str = list.get(0)) != null) {
                                firstDiscussEntry = str;
                            }
                            if (firstDiscussEntry != null) {
                                BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> DiscussTabSwitchActionKt.discussTabSwitchAction(continuation));
                                return;
                            }
                        }
                    }
                    homeTabAdapter.getContext().startActivity(intent);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 4:
                BasicLearnFragment learnFragment = (BasicLearnFragment) this.field;
                // The web layout is hidden before lesson data is requested again.
                learnFragment.getBinding().web.layout.setVisibility(View.GONE);
                learnFragment.requestLessonData();
                return;
            case 5:
                Activity playerActivity = (ElmeVioActivity) this.field;
                playerActivity.finish();
                return;
            case 6:
                ReferralActivity referralActivity = (ReferralActivity) this.field;
                referralActivity.finishOrGoHome();
                return;
            case 7:
                AiCoachingWebFragment coachingFragment = (AiCoachingWebFragment) this.field;
                coachingFragment.setRefreshing(false);
                Bundle arguments = coachingFragment.getArguments();
                // With no arguments bundle, loadUrl receives null.
                coachingFragment.loadUrl(arguments != null ? arguments.getString("url") : null);
                return;
            case 8:
                StageNativeActivity stageActivity = (StageNativeActivity) this.field;
                // The keyboard is hidden before the chat panel is animated out with SlideOutDown.
                ActivityUtils.hideKeyboard(stageActivity);
                Techniques animationType = Techniques.SlideOutDown;
                RelativeLayout layout = stageActivity.getBinding().chatPanel.rootView;
                stageActivity.animateChatLayout(animationType, layout, 8);
                return;
            default:
                // Any kind above 8, or a negative one, lands here: the card is hidden and the
                // fragment reloads from its arguments.
                WordCloudFragment wordCloudFragment = (WordCloudFragment) this.field;
                wordCloudFragment.getBinding().cardView.setVisibility(View.GONE);
                wordCloudFragment.loadFromArguments();
                return;
        }
    }
}
