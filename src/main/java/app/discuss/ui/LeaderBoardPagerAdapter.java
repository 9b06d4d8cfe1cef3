/*
 * Supplies one leaderboard tab fragment per entry in tabTitles, for a ViewPager2. Before each
 * fragment is built, the two rank arrays are copied into static fields of LeaderBoardTabFragment
 * and the page index goes into the "type" argument. The fragment reads its data from those fields
 * and its mode from that argument.
 */
package app.discuss.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import in.quaralix.prep.data.dto.discuss.LeaderBoardListData;

import app.discuss2.LeaderBoardTabFragment;

import java.util.ArrayList;

public class LeaderBoardPagerAdapter extends FragmentStateAdapter {

    public LeaderBoardListData overallRanks[] ;
    public LeaderBoardListData weeklyRanks[] ;
    public ArrayList<String> tabTitles ;

    @SuppressLint("WrongConstant")
    public LeaderBoardPagerAdapter(FragmentActivity fragmentActivity, LeaderBoardListData overallRanks[], LeaderBoardListData weeklyRanks[], ArrayList<String> tabTitles) {
        super(fragmentActivity);
        this.overallRanks = overallRanks ;
        this.weeklyRanks = weeklyRanks ;
        this.tabTitles = tabTitles ;
    }

    // Create new fragments.
    @Override public Fragment createFragment(int position) {
        // Static assignment, so every fragment created shares the arrays last given to any
        // instance of this adapter.
        LeaderBoardTabFragment.overallRanks = overallRanks ;
        LeaderBoardTabFragment.weeklyRanks = weeklyRanks ;
        Fragment tabFragment  = new LeaderBoardTabFragment();
        Bundle bundle = new Bundle();
        // Page 0 gets type 0, page 1 gets type 1, and so on.
        bundle.putInt("type", position);
        tabFragment.setArguments(bundle);
        return tabFragment;
    }

    @Override
    public int getItemCount() {
        // The page count follows the titles, not the rank arrays; tabTitles must not be null.
        return tabTitles.size();
    }

}
