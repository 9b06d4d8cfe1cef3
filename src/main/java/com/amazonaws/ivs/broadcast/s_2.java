/*
 * Wraps one captured object y whose meaning depends on the interface method called. op combines y
 * as a base broadcast configuration with a mixer slot. e fills a tab's custom text view from y as
 * a list of tab items. invoke passes y as event info to a playback listener.
 */
package com.amazonaws.ivs.broadcast;

import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.c_2;

import in.quaralix.prep.data.dto.quavenor.IglTabContentItemModel;

import java.util.List;

import mediautil.EventDispatcher;

import nullsafety.NullChecks;

import playback.PlaybackListener;

public final class s_2 implements Builder, EventDispatcher.Event, c_2.b_2
{
    public final Object y;

    public s_2(Object o) {
        y = o;
    }

    @Override
    public Object op(final Object o) {
        // The captured configuration is the base, and the argument supplies the slot to apply.
        return Presets.Configuration.d((BroadcastConfiguration) y, (BroadcastConfiguration.Mixer.Slot) o);
    }

    @Override
    public void e(TabLayout.g_2 tab, int position) {
        List items = (List) this.y;
        NullChecks.requireParam(items, "$it");
        NullChecks.requireParam(tab, "tab");
        // The custom layout is set first, so tab.e holds the inflated view read below.
        tab.a(in.quaralix.prep.R.layout.row_custom_tabview);
        View customView = tab.e;
        TextView textView;
        // Without a custom view there is no text view, and the tab is left without text.
        if (customView == null) {
            textView = null;
        } else {
            textView = (TextView) customView.findViewById(in.quaralix.prep.R.id.tab_text);
        }

        if (textView != null) {
            textView.setMaxLines(1);
        }

        // API 24 and up use the flags overload with 0; earlier levels use the single-argument
        // form. The position must be a valid index into the items list.
        if (Build.VERSION.SDK_INT >= 24) {
            if (textView != null) {
                textView.setText(Html.fromHtml(((IglTabContentItemModel) items.get(position)).getTitle(), 0));
            }
        } else if (textView != null) {
            textView.setText(Html.fromHtml(((IglTabContentItemModel) items.get(position)).getTitle()));
        }

    }

    @Override
    public void invoke(Object o) {
        // Every listener receives the same captured info object.
        PlaybackListener.EventInfo info = (PlaybackListener.EventInfo) this.y;
        ((PlaybackListener) o).onEvent(info);
    }
}
