/*
 * Holds the views of the discussion notification screen in public final fields. The screen shows
 * either the list or one of the no-data, no-internet, error and progress layouts, and getRoot
 * returns the outer RelativeLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;

/** The views of discuss_notification_activity: the notification list and its empty, offline, error and loading states. */
public final class ActivityDiscussNotificationBinding implements ViewBinding {
    /**
     * This layout is the root that getRoot returns.
     */
    public final RelativeLayout rootView;
    public final AppBarLayout appBar;
    public final RelativeLayout bindRlNoDataLayout;
    public final RelativeLayout bindRlNoInternet;
    public final RelativeLayout bindRlOopsLayout;
    public final RelativeLayout bindRlProgressLayout;
    public final RecyclerView bindRvNotifications;
    public final RelativeLayout llContainer;
    public final ImageView noCommentIcon;
    public final ImageView noResponseIcon;
    public final Toolbar toolbar;
    public final TextView toolbarTxt;

    /**
     * Five parameters are RelativeLayouts and two are ImageViews in a row, so arguments given in
     * the wrong order still compile but put each view in the wrong field. The order must follow
     * the fields.
     */
    public ActivityDiscussNotificationBinding(RelativeLayout rootView, AppBarLayout appBar, RelativeLayout bindRlNoDataLayout,
            RelativeLayout bindRlNoInternet, RelativeLayout bindRlOopsLayout, RelativeLayout bindRlProgressLayout,
            RecyclerView bindRvNotifications, RelativeLayout llContainer, ImageView noCommentIcon, ImageView noResponseIcon,
            Toolbar toolbar, TextView toolbarTxt) {
        // Arguments are stored as they are and never checked for null.
        this.rootView = rootView;
        this.appBar = appBar;
        this.bindRlNoDataLayout = bindRlNoDataLayout;
        this.bindRlNoInternet = bindRlNoInternet;
        this.bindRlOopsLayout = bindRlOopsLayout;
        this.bindRlProgressLayout = bindRlProgressLayout;
        this.bindRvNotifications = bindRvNotifications;
        this.llContainer = llContainer;
        this.noCommentIcon = noCommentIcon;
        this.noResponseIcon = noResponseIcon;
        this.toolbar = toolbar;
        this.toolbarTxt = toolbarTxt;
    }

    /**
     * Hosts show this root as the content of the screen.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
