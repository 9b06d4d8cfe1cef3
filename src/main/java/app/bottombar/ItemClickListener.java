/*
 * Handles a click on a list item in one of two ways, chosen by kind. Kind 0 turns the offer banner
 * at position into banner info and launches a main-thread coroutine with it. Any other kind
 * serializes the action item's action to JSON and hands it to NavigationController. target is the
 * adapter that owns the item list, and position indexes into that list.
 */
package app.bottombar;

import android.view.View;

import kotlinx.coroutines.BuildersKt;

import app.actionitems.ActionItemsAdapter;

import app.dialogs.AppUtils;

import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import com.google.gson.Gson;

import navigation.NavigationController;

import org.json.JSONObject;

import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * Click listener for offer banners (kind 0) and action items (any other kind).
 */
public final class ItemClickListener implements View.OnClickListener {

    /**
     * Cast to OffersBannerAdapter for kind 0 and to ActionItemsAdapter otherwise; both casts sit
     * outside the try, so a mismatched target throws on click.
     */
    public final Object target;

    public final int position;

    public final int kind;

    public ItemClickListener(final Object target, final int position, final int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:

                OffersBannerAdapter bannerAdapter = (OffersBannerAdapter) target;
                int positio_n = position;

                // The ObjectRef box carries the built banner info into BannerInfoContinuation,
                // which runs later on Dispatchers.getMain().
                final ObjectRef bannerbutton = new ObjectRef();
                bannerbutton.element = new AppUtils().buildBannerInfo(
                        bannerAdapter.getOfferBanners().get(positio_n).getCategory(),
                        bannerAdapter.getOfferBanners().get(positio_n).getAction(),
                        bannerAdapter.getOfferBanners().get(positio_n).getHeading(),
                        bannerAdapter.getOfferBanners().get(positio_n).getActionurl());
                    BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new BannerInfoContinuation(bannerbutton));
                break;
            default:
                ActionItemsAdapter adapter = (ActionItemsAdapter) target;
                int stableId = position;

                try {
                    // Items with a null action do nothing. For the rest, any exception from
                    // serializing, parsing or navigating is only printed.
                    if (adapter.items.get(stableId).getAction() != null) {
                        String jsonRespone  = new Gson().toJson(adapter.items.get(stableId).getAction());
                        new NavigationController().navigateTo(new JSONObject(jsonRespone), adapter.context);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

}
