package app.discuss2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.discuss.ui.LeaderBoardRankAdapter;
import in.quaralix.prep.R;
import in.quaralix.prep.data.dto.discuss.LeaderBoardListData;

/**
 * One tab of the leaderboard: the ranks of the period its "type" argument names (0 the first tab's
 * ranks, any other the second's). The ranks are shared by all tabs through the static fields,
 * which the pager sets before it makes a tab.
 */
public class LeaderBoardTabFragment extends Fragment {
    public static LeaderBoardListData[] overallRanks;
    public static LeaderBoardListData[] weeklyRanks;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) inflater.inflate(R.layout.recycler_fragment, container, false);
        int type = getArguments() == null ? 0 : getArguments().getInt("type");
        list.setLayoutManager(new LinearLayoutManager(requireActivity()));
        list.setAdapter(new LeaderBoardRankAdapter(requireActivity(), overallRanks, weeklyRanks, type));
        return list;
    }
}
