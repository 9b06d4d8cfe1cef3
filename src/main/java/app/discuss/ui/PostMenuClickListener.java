/*
 * Opens the popup menu for a post when its anchor view is tapped. The night-mode flag in LoginPref
 * sets the theme, and the post's reported value picks the menu resource. The adapter's restricted
 * and fromCommentList flags, together with the post's unfollowable value, decide which items are
 * visible. Item clicks go to a PostMenuListener for the same post and position. The menu is stored
 * on the adapter, replacing any earlier one, and any exception stops it from showing.
 */
package app.discuss.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.PopupMenu;

import app.dialogs.AppConstants;
import in.quaralix.prep.R;
import in.quaralix.prep.data.dto.discuss.Post;

public final class PostMenuClickListener implements View.OnClickListener {
    public final PostFeedAdapter adapter;
    public final Post post;
    public final int position;

    public PostMenuClickListener(PostFeedAdapter adapter, Post post, int position) {
        this.adapter = adapter;
        this.post = post;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        try {
            SharedPreferences pref;
            Context context = adapter.activity;
            AppConstants ob = AppConstants.INSTANCE;
            pref = context.getSharedPreferences("LoginPref", Context.MODE_PRIVATE);
            pref.edit();
            // nightmode defaults to false, so a missing key gives the day style.
            if (!pref.getBoolean("nightmode", false)) {
                Context wrapper = new ContextThemeWrapper(adapter.activity, R.style.popupStyle);
                adapter.popupMenu = new PopupMenu(wrapper, view);
            } else {
                Context wrapper = new ContextThemeWrapper(adapter.activity, R.style.popupStyleNightMode);
                adapter.popupMenu = new PopupMenu(wrapper, view);
            }
            Post post = this.post;
            if (post.getReported() == 1) {
                adapter.popupMenu.inflate(R.menu.menu_discuss_post_reported);
            } else {
                adapter.popupMenu.inflate(R.menu.menu_discuss_post);
            }
            if (adapter.popupMenu.getMenu() != null) {
                // The hide item is shown only when the adapter is neither restricted nor showing a
                // comment list and the post's unfollowable value is non-zero.
                if (adapter.restricted || adapter.fromCommentList || post.getUnfollowable() == 0) {
                    adapter.popupMenu.getMenu().findItem(R.id.bind_menu_disc_post_hide).setVisible(false);
                } else {
                    adapter.popupMenu.getMenu().findItem(R.id.bind_menu_disc_post_hide).setVisible(true);
                }

                // An unfollowable value of 0 hides the unfollow, block-user and report-abuse items
                // together; any other value shows all three.
                if (post.getUnfollowable() == 0) {
                    adapter.popupMenu.getMenu().findItem(R.id.bind_menu_disc_post_unfollow).setVisible(false);
                    adapter.popupMenu.getMenu().findItem(R.id.bind_menu_disc_post_block_user).setVisible(false);
                    adapter.popupMenu.getMenu().findItem(R.id.bind_menu_disc_post_report_abuse).setVisible(false);
                } else {
                    adapter.popupMenu.getMenu().findItem(R.id.bind_menu_disc_post_unfollow).setVisible(true);
                    adapter.popupMenu.getMenu().findItem(R.id.bind_menu_disc_post_block_user).setVisible(true);
                    adapter.popupMenu.getMenu().findItem(R.id.bind_menu_disc_post_report_abuse).setVisible(true);
                }
            }

            adapter.popupMenu.setOnMenuItemClickListener(new PostMenuListener(adapter, post, position));
            adapter.popupMenu.show();
        } catch (Exception e) {
        }

    }
}
