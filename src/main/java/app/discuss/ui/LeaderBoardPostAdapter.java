/*
 * Extends the post feed adapter with a header row at position 0 that shows the current user's
 * leaderboard card: badge, initial icon, rank, points and a bar showing progress toward the next
 * badge. getItemViewType reserves type 8 for that header and type 9 for the row at the index equal
 * to the post count. bindEmptyHolder fills the header from the LeaderBoard given at construction.
 * The bar width comes from the screen width split into badge slots and is clamped so it stays
 * inside the slot of the user's current level.
 */
package app.discuss.ui;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import in.quaralix.prep.R;
import in.quaralix.prep.data.dto.discuss.LeaderBoard;
import in.quaralix.prep.data.dto.discuss.Post;
import in.quaralix.prep.data.dto.discuss.UserData;

import app.binding.LeaderboardItemBinding;
import utils.DensityUtils;
import ui.DiscussViewHolder;

import java.util.ArrayList;
import java.util.HashMap;

public class LeaderBoardPostAdapter extends PostFeedAdapter {

	/**
	 * Number of badge slots that the divider weights and the bar geometry are split into.
	 */
	public float SLOT_UNIT = 8f ;
	public boolean showRankLabel = true;
	public LeaderBoard leaderBoard;
	public Activity activity2;


	public LeaderBoardPostAdapter(Activity context, Fragment fragment, ArrayList<Post> dataSource, String s, HashMap<Integer, String> postRelevantText, boolean isForQuiz, boolean fromProfileInviter, boolean disableClick, LeaderBoard leaderBoard, boolean showRankLabel, boolean showShare) {
		super(context, fragment, dataSource, postRelevantText, isForQuiz, fromProfileInviter, disableClick, showShare);
		this.activity2 = context;
		this.leaderBoard = leaderBoard;
		this.showRankLabel = showRankLabel;
	}


	// Adapter data methods -------------------------------------------------------------------------
	@Override
	public int getItemViewType(int position) {
		// Position 0 is the header and the position equal to the post count is the trailing row.
		// Any other position returns the type of the post at that same index.
		if(position == 0)
			return 8;
		if(position == getPosts().size())
			return 9;
		return getPosts().get(position).getPostType();
	}


	// Adapter feed binding methods	-----------------------------------------------------------------

	@Override
	public void bindEmptyHolder(DiscussViewHolder vh) {
		LeaderBoard leaderBoard = this.leaderBoard;
		((LeaderboardItemBinding)vh.binding.container).userDetailHolder.setVisibility(View.INVISIBLE);
		((LeaderboardItemBinding)vh.binding.container).progressBar.setVisibility(View.VISIBLE);
		// userData and its badge are read without null checks, so the LeaderBoard must carry both.
		UserData userData = leaderBoard.getUserData();
		((LeaderboardItemBinding)vh.binding.container).badgeNameText.setText(userData.getBadge().getBadge());
		setBadgeIcon(((LeaderboardItemBinding)vh.binding.container).badgeIcon, userData.getBadge().getLevel());
		/** Setting The Weight of Layout Programmatically*/
		Integer progress = userData.getBadge().getLevel();
		// The two dividers split the row by weight: the level for the top one and SLOT_UNIT minus
		// the level for the bottom one. For example, level 3 gives weights 3 and 5.
		TableRow.LayoutParams topDivider = new TableRow.LayoutParams(	0, TableRow.LayoutParams.MATCH_PARENT, ( progress));
		((LeaderboardItemBinding)vh.binding.container).topDivider.setLayoutParams(topDivider);
		TableRow.LayoutParams bottomDivider = new TableRow.LayoutParams(	0, TableRow.LayoutParams.MATCH_PARENT, (SLOT_UNIT - (   progress)));
		((LeaderboardItemBinding)vh.binding.container).bottomDivider.setLayoutParams(bottomDivider);

		int[] androidColors = activity2.getResources().getIntArray(R.array.colors);
		// Prefers the user's own name and falls back to the leaderboard's name when that is null
		// or empty.
		String username = (userData.getUsername() != null && !userData.getUsername().isEmpty()) ? userData.getUsername() : leaderBoard.getUsername();
		if(username != null && !username.isEmpty()){
			// The icon colour is the name's hash modulo the palette size, so a given name always
			// gets the same colour. The displayed name is the same name with its first letter
			// upper-cased.
			String initial = username.substring(0,1).toUpperCase();
			((LeaderboardItemBinding)vh.binding.container).userInitialIcon.setShapeColor(androidColors[Math.abs(username.hashCode()) % androidColors.length]);
			((LeaderboardItemBinding)vh.binding.container).userInitialIcon.setLetter(username);
			username = initial + username.substring(1, username.length());
		}else{
			// Neither source has a name, so a default display name is shown.
			username = "Examly User";
			// Fixed colour slot for the default name
			((LeaderboardItemBinding)vh.binding.container).userInitialIcon.setShapeColor(androidColors[Math.abs(-2024602400) % androidColors.length]);
			((LeaderboardItemBinding)vh.binding.container).userInitialIcon.setLetter(username);
		}
		((LeaderboardItemBinding)vh.binding.container).usernameText.setText(username);
		((LeaderboardItemBinding)vh.binding.container).rankText.setText(userData.getRank());
		((LeaderboardItemBinding)vh.binding.container).pointsText.setText(userData.getPoints());

		Integer persistentBadge = userData.getBadge().getLevel();
		// A percentage string; the parseInt call below throws if it is not a whole number.
		String proLevel = leaderBoard.getProgress().getProgressperc(); // Progress level

		// Width of the completed part of the progress bar
		int width = activity2.getWindow().getWindowManager().getDefaultDisplay().getWidth();
		// Half of 12 dp, added after the start of the current badge slot.
		int padding = DensityUtils.dpToPx(activity2, 12)/2 ;
		// Completed width in pixels. For example, 40 percent of a 1080 px screen gives 432.
		int profileWidth =  (Integer.parseInt(proLevel)*width )/100 ;
		// Levels 9 and above keep this full width, so their bar is drawn complete.
		int finalBadge = width ;
		// The width is divided into 4*8+2 = 34 units. On a 1080 px screen one unit is about 31.8
		// px, a badge slot about 127 px and the first label about 159 px.
		float unitWidth = width/((4*SLOT_UNIT) + 2);
		// A badge slot takes four units, the first label five
		float badgeWidth = 4 * unitWidth;
		float firstLabelWidth = 5 * unitWidth;
		float halfBadgeWidth = badgeWidth / 2;

		// Level 1 draws a short fixed bar of three quarters of half a slot, about 47.6 px on a
		// 1080 px screen, which rounds to 48. It falls back to 12 dp when that value is not above
		// 12 dp or not below the next label.
		if(persistentBadge == 1){

			int minWidth = DensityUtils.dpToPx(activity2, 12) ;
			float quarterWidth = halfBadgeWidth * 3 / 4;
			int startOfNextLabel = Math.round(firstLabelWidth + badgeWidth);
			finalBadge = (minWidth < quarterWidth && quarterWidth < startOfNextLabel) ? Math.round(quarterWidth) : minWidth;
		}
		else if(persistentBadge < 9) {

			// Positioning it at start of the current badge + padding
			float startOfBadge = (persistentBadge - 2) * badgeWidth + firstLabelWidth + padding;

			// For levels 2 to 8 the bar starts at the current slot plus padding. Level 3 on 1080
			// px, with 12 dp being 36 px, gives 127 + 159 + 18 = about 304 px, and the next label
			// starts one slot later at about 413 px.
			int startOfNextLabel;
			// Level 8 has no following label, so its limit is half a slot short of the full width.
			if(persistentBadge == 8){
				startOfNextLabel = Math.round(width - halfBadgeWidth);
			}else{
				startOfNextLabel =  Math.round((persistentBadge - 1) * badgeWidth + firstLabelWidth);
			}

			finalBadge = Math.round(startOfBadge);

			// Progress at or past the next label stops the bar one pixel before it. For example,
			// 432 px at level 3 reaches 413, so the bar is 412 px wide.
			if( profileWidth >= startOfNextLabel) {
				finalBadge = startOfNextLabel - 1;
			}else{
				// Below that limit, the bar follows progress only once progress passes the slot
				// start; otherwise it stays at the slot start.
				if(profileWidth >= finalBadge)
					finalBadge = profileWidth;
			}
		}

		// The bar is 8 dp tall and sits 17 dp below the top.
		RelativeLayout.LayoutParams foreParams = new RelativeLayout.LayoutParams(finalBadge, DensityUtils.dpToPx(activity2, 8));
		foreParams.topMargin = DensityUtils.dpToPx(activity2, 17);
		((LeaderboardItemBinding)vh.binding.container).progressFullView.setLayoutParams(foreParams);
		((LeaderboardItemBinding)vh.binding.container).remainingText.setText(leaderBoard.getProgress().getPointsneeded());
		((LeaderboardItemBinding)vh.binding.container).nextBadgeText.setText(" points to the next level - " + leaderBoard.getUserData().getBadge().getNextbadge());

		((LeaderboardItemBinding)vh.binding.container).userDetailHolder.setVisibility(View.VISIBLE);
		((LeaderboardItemBinding)vh.binding.container).progressBar.setVisibility(View.GONE);
		// When showRankLabel is false the detail text is made visible; otherwise its visibility is
		// left as it was.
		if(!showRankLabel)
			((TextView)vh.binding.detailText).setVisibility(View.VISIBLE);
	}

}
