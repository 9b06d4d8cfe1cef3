/*
 * Lists leaderboard entries with a rank number, name, badge and points. It reads the overall array
 * when rankType is 0 and the weekly array otherwise. Tapping a row's name area opens that user's
 * profile, and tapping the badge icon passes the user id to the hosting activity through
 * StringCallback. RankViewHolder looks up the views once per holder, and bindRank fills them and
 * attaches both click handlers.
 */
package app.discuss.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import in.quaralix.prep.R;
import in.quaralix.prep.data.dto.discuss.LeaderBoardListData;

import app.callbacks.StringCallback;
import utils.AppUtils;

public class LeaderBoardRankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 0 selects overallRanks; any other value selects weeklyRanks.
     */
    public int rankType ;
    public Activity activity;
    public StringCallback listener ;
    public LeaderBoardListData overallRanks[];
    public LeaderBoardListData weeklyRanks[];

    public LeaderBoardRankAdapter(Activity context, LeaderBoardListData[]  overallRanks, LeaderBoardListData[]  weeklyRanks, int rankType) {
        this.activity = context;
        this.overallRanks = overallRanks;
        this.weeklyRanks = weeklyRanks;
        this.rankType = rankType;
        // The activity must implement StringCallback, or this cast throws while the adapter is
        // being built.
        this.listener = (StringCallback)activity ;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.leader_board_rank_list_item, parent, false);
        return new RankViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // The count comes only from the array that rankType selects. If that array is null the
        // list is empty, even when the other array has entries.
        if (rankType == 0 && overallRanks != null)
            return overallRanks.length;
        if (rankType != 0 && weeklyRanks != null)
            return weeklyRanks.length;
        return 0;
    }

    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left untouched.
        if (holder instanceof RankViewHolder) {
            // Our customize bindings after this
            RankViewHolder holder2 = (RankViewHolder)holder;

            // Shows the position plus one and a dot, so position 0 reads "1.".
            holder2.rankText.setText( "" + (position+1) + ".");

            if (rankType == 0)
                bindRank(holder2, overallRanks[position]) ;
            else bindRank(holder2, weeklyRanks[position]) ;
        }
    }

/**
 * Holds the row's views, found once when the holder is created, so binding does not search the
 * view tree again.
 */
public class RankViewHolder extends RecyclerView.ViewHolder {

    public TextView rankText ;
    public LinearLayout userNameContainer ;
    public ImageView badgeIcon ;
    public TextView userNameText ;
    public TextView badgeNameText ;
    public TextView pointsText ;

    public RankViewHolder( View view) {
        super(view);
        rankText = view.findViewById(R.id.bind_lbd_itm_tv_rank);
        badgeIcon = view.findViewById(R.id.bind_lbd_itm_iv_badge_icon);
        userNameContainer = view.findViewById(R.id.bind_lbd_itm_ll_user_name_container);
        userNameText = view.findViewById(R.id.bind_lbd_itm_tv_user_name);
        badgeNameText = view.findViewById(R.id.bind_lbd_itm_tv_badge_name);
        pointsText = view.findViewById(R.id.bind_lbd_itm_tv_points);
        }
    }

    /**
     * Badge and user fields are read without null checks, so every entry needs a badge.
     */
    public final void bindRank(RankViewHolder holder2, final LeaderBoardListData  leaderBoard) {

        holder2.userNameText.setText( leaderBoard.getUsername() );
        holder2.badgeNameText.setText( leaderBoard.getBadge().getBadge() );
        holder2.pointsText.setText( leaderBoard.getPoints() );

        ImageView badgeIconImgView = holder2.badgeIcon ;

        // Levels 1 to 9 each load their own drawable. Any other level loads nothing, so the view
        // keeps whatever image it already had.
        switch ( leaderBoard.getBadge().getLevel() ){

            case 1: BadgeImageLoader.load(activity, R.drawable.badge_1_newbie, badgeIconImgView);  break;
            case 2: BadgeImageLoader.load(activity, R.drawable.badge_2_novice, badgeIconImgView);  break;
            case 3: BadgeImageLoader.load(activity, R.drawable.badge_3_beginner, badgeIconImgView);  break;
            case 4: BadgeImageLoader.load(activity, R.drawable.badge_4_apprentice, badgeIconImgView);  break;
            case 5: BadgeImageLoader.load(activity, R.drawable.badge_5_expert, badgeIconImgView);  break;
            case 6: BadgeImageLoader.load(activity, R.drawable.badge_6_proficient, badgeIconImgView);  break;
            case 7: BadgeImageLoader.load(activity, R.drawable.badge_7_master, badgeIconImgView);  break;
            case 8: BadgeImageLoader.load(activity, R.drawable.badge_8_grandmaster, badgeIconImgView);  break;
            case 9: BadgeImageLoader.load(activity, R.drawable.badge_9_eminent, badgeIconImgView);  break;

        }


        // Both handlers capture this row's entry, so they are replaced on every bind to follow
        // view recycling.
        holder2.userNameContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openUserProfile(activity, leaderBoard.getUsername(), leaderBoard.getUserid(), false, "0");
            }
        });

        holder2.badgeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the tapped user's id to the hosting activity.
                listener.onMessage(leaderBoard.getUserid());
            }
        });

    }

}
