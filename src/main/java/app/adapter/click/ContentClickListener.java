/*
 * Routes a click on a topic row or a banner page to a premium prompt, an adapter callback or
 * NavigationController, depending on kind. The adapter, position and kind are fixed at
 * construction. onClick casts the stored target by kind and reads the item at that position from
 * the adapter's list each time it fires. Action payloads go through Gson into an org.json
 * JSONObject, which navigateTo receives with the adapter's context. Exceptions raised inside
 * either try block are printed and otherwise swallowed, so a failed click has no visible effect.
 */
package app.adapter.click;

import android.view.View;

import in.quaralix.prep.data.dto.quavenor.IglSubjectTopicItemContent;
import in.quaralix.prep.data.dto.zone.AddZoneModel;
import in.quaralix.prep.data.eventbus.ActionItemClick;
import in.quaralix.prep.data.eventbus.PremiumItemClick;

import adapters.BannerPagerAdapter;

import kotlin.jvm.internal.Intrinsics;

import app.text.StringUtils;

import org.json.JSONObject;

import com.google.gson.Gson;

import navigation.NavigationController;

public final class ContentClickListener implements View.OnClickListener {
    // kind 0 handles TopicsAdapter clicks, any other value BannerPagerAdapter clicks
    public final int kind; public final int position; public final Object target;
    /**
     * target must be a TopicsAdapter when kind is 0 and a BannerPagerAdapter for any other kind.
     * The casts in onClick run before the try blocks, so a mismatch throws ClassCastException to
     * the caller.
     */
    public ContentClickListener(Object target, int position, int kind) {
        super();
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                TopicsAdapter adapter = (TopicsAdapter) target; int i = position;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                try {
                    IglSubjectTopicItemContent content = adapter.getItemsList().get(i).getContent();
                    // A locked value of 1 sends PremiumItemClick and 0 navigates. Any other value,
                    // or null content, makes the click do nothing.
                    boolean isLocked = content != null && content.getLocked() == 1;
                    if (isLocked) {
                        adapter.getOnItemClick().invoke(new PremiumItemClick());
                    } else {
                        IglSubjectTopicItemContent content2 = adapter.getItemsList().get(i).getContent();
                        boolean isFree = content2 != null && content2.getLocked() == 0;
                        if (isFree) {
                            IglSubjectTopicItemContent content3 = adapter.getItemsList().get(i).getContent();
                            if (content3 != null) {
                                Object action = content3.getAction();
                                if (action != null) {
                                    // The callback receives ActionItemClick, tagged with the
                                    // adapter's item type, before navigation starts. An unlocked
                                    // item without an action sends nothing.
                                    adapter.getOnItemClick().invoke(new ActionItemClick(adapter.getItemType()));
                                    // The action object is serialised to text and then parsed
                                    // again, because navigateTo takes an org.json JSONObject
                                    // rather than the Gson model.
                                    String jsonString = new Gson().toJson(action);
                                    new NavigationController().navigateTo(new JSONObject(jsonString), adapter.getContext());
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            default: {
                BannerPagerAdapter adapter = (BannerPagerAdapter) target; int i = position;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                try {
                    // Banner items have no lock check, and a null action makes the click a no-op.
                    Object action = adapter.items.get(i).getHomeItemAction();
                    if (action != null) {
                        String jsonString = new Gson().toJson(action);
                        boolean isFragment = StringUtils.equals(adapter.fragmentName, "zoneFragment", false);
                        if (isFragment) {
                            // This throws if the serialised JSON is null, but it sits inside the
                            // try, so the failure is only printed.
                            Intrinsics.checkNotNullExpressionValue(jsonString, "json");
                        }
                        // Zone links inside the zone fragment are handed back to it instead of being navigated
                        if (isFragment && jsonString.contains("zone_url")) {
                            JSONObject jsonObject = new JSONObject(jsonString);
                            // Both zone_url and zone must be present as keys. Otherwise getString
                            // throws JSONException, which is caught, and the callback is never
                            // invoked.
                            adapter.onItemClick.invoke(new AddZoneModel(jsonObject.getString("zone_url"), jsonObject.getString("zone")));
                        } else {
                            JSONObject jsonObject = new JSONObject(jsonString);
                            // The adapter's fragmentName is added under the key fragmentname
                            // before navigating. With a null name, org.json put removes that key
                            // instead of storing it.
                            jsonObject.put("fragmentname", adapter.fragmentName);
                            new NavigationController().navigateTo(jsonObject, adapter.context);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
