/*
 * Click handler whose kind field picks one of three actions: kind 0 opens the live class list for
 * a feed adapter, kind 1 dismisses an error dialog and finishes the player activity, and any other
 * kind opens a referral item's link. Owner and payload are cast per kind, so they must match the
 * kind given to the constructor.
 */
package app.liveclass;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.listitems.ListItemViewHolder;
import app.referral.ReferralShareAdapter;

import in.quaralix.prep.ui.component.edge.EdgeLiveTodayClassListActivity;
import in.quaralix.prep.ui.component.playerview.elmevio.ElmeVioActivity;

import java.util.List;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public MultiActionClickListener(Object owner, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                LiveClassFeedAdapter adapter = (LiveClassFeedAdapter) this.owner;
                List responseModel = (List) this.payload;
                Intent intent = new Intent(adapter.getContext(), EdgeLiveTodayClassListActivity.class);
                intent.putExtra("title", adapter.getTitle());
                // Element 5 of the payload list is the optional url extra; a shorter list throws.
                String string = (String) responseModel.get(5);
                if (string != null) {
                    intent.putExtra("url", string);
                }
                adapter.getContext().startActivity(intent);
                return;
            }
            case 1: {
                Dialog dialog = (Dialog) this.owner;
                ElmeVioActivity activity = (ElmeVioActivity) this.payload;
                try {
                    dialog.dismiss();
                    // The flag is cleared on both paths, here and in the catch, so
                    // errorDialogShowing ends false even when dismissing fails.
                    activity.errorDialogShowing = false;
                    activity.finish();
                    return;
                } catch (Exception unused) {
                    activity.errorDialogShowing = false;
                    return;
                }
            }
            default: {
                ReferralShareAdapter adapter2 = (ReferralShareAdapter) this.owner;
                ListItemViewHolder holder = (ListItemViewHolder) this.payload;
                Intent viewIntent = new Intent("android.intent.action.VIEW");
                // Element 1 of the item at the holder's current adapter position is parsed as the
                // URI to view, and the result returns under request code 1201.
                viewIntent.setData(Uri.parse(adapter2.items.get(holder.getAdapterPosition()).get(1)));
                adapter2.activity.startActivityForResult(viewIntent, 1201);
                return;
            }
        }
    }
}
