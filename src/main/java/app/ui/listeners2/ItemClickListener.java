/*
 * Handles clicks on rows of two adapters, chosen by kind: 0 for the live-class footer and any
 * other value for topics. The footer branch navigates to the row's home action, skipping null
 * list, item or action. The topics branch reads the row's locked flag to choose a premium callback
 * or a callback plus navigation. Every exception is rethrown unchanged through sneakyThrow.
 */
package app.ui.listeners2;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.click.TopicsAdapter;

import in.quaralix.prep.data.dto.quavenor.IglSubjectTopicItemContent;
import in.quaralix.prep.data.dto.home.LiveClassFooterModel;
import in.quaralix.prep.data.eventbus.ActionItemClick;
import in.quaralix.prep.data.eventbus.PremiumItemClick;

import com.google.gson.Gson;

import navigation.NavigationController;

import java.util.List;

import org.json.JSONObject;

public final class ItemClickListener implements View.OnClickListener {
    // Selects which adapter's click is handled
    public final int kind;
    /**
     * Adapter stored as Object and cast per kind inside onClick.
     */
    public final Object notifyCount;
    /**
     * Row index taken at construction and used for every list lookup.
     */
    public final int position;

    public ItemClickListener(RecyclerView.Adapter adapter, int position, int kind) {
        this.kind = kind;
        this.notifyCount = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        try {
            switch (kind) {
                case 0:
                    {
                        // Cast fails with ClassCastException if kind 0 was paired with another
                        // adapter.
                        LiveClassFooterAdapter footerAdapter = (LiveClassFooterAdapter) notifyCount;
                        int position = this.position;
                        List<LiveClassFooterModel> list = footerAdapter.notesList;
                        if (list != null) {
                            LiveClassFooterModel liveClassFooterModel = list.get(position);
                            if (liveClassFooterModel != null) {
                                Object homeItemAction = liveClassFooterModel.getHomeItemAction();
                                if (homeItemAction != null) {
                                    String json = new Gson().toJson(homeItemAction);
                                    new NavigationController().navigateTo(new JSONObject(json), footerAdapter.context);
                                }
                            }
                        }
                        return;
                    }
                default:
                    {
                        TopicsAdapter topicsAdapter = (TopicsAdapter) notifyCount;
                        int position = this.position;
                        IglSubjectTopicItemContent content = topicsAdapter.getItemsList().get(position).getContent();
                        // locked 1 sends PremiumItemClick. locked 0 with an action navigates,
                        // while other values such as 2, or null content, do nothing.
                        if (content != null && content.getLocked() == 1) {
                            topicsAdapter.getOnItemClick().invoke(new PremiumItemClick());
                        } else {
                            // Each check reads the item again from the list, not from the first
                            // content value.
                            IglSubjectTopicItemContent content2 = topicsAdapter.getItemsList().get(position).getContent();
                            if (content2 != null && content2.getLocked() == 0) {
                                IglSubjectTopicItemContent content3 = topicsAdapter.getItemsList().get(position).getContent();
                                if (content3 != null) {
                                    Object action = content3.getAction();
                                    if (action != null) {
                                        // The callback runs before the JSON conversion, so it
                                        // fires even if navigation then throws.
                                        topicsAdapter.getOnItemClick().invoke(new ActionItemClick(topicsAdapter.getItemType()));
                                        String json = new Gson().toJson(action);
                                        new NavigationController().navigateTo(new JSONObject(json), topicsAdapter.getContext());
                                    }
                                }
                            }
                        }
                        return;
                    }
            }
        } catch (Throwable thrown) {
            // Rethrows any throwable as it stands, so a JSONException escapes onClick unchecked,
            // not wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so no cast happens at runtime and the original throwable is thrown. The
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
