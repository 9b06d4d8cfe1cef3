/*
 * Click handler whose kind field picks the action: kind 0 opens the live class list screen for a
 * feed adapter, and any other kind cancels an alert dialog and then notifies an optional callback.
 * Owner and payload are cast to the types each kind expects, so a pair that does not match the
 * kind throws ClassCastException at click time.
 */
package app.liveclass;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.dialogs.ResultActionCallback;

import in.quaralix.prep.ui.component.edge.EdgeLiveTodayClassListActivity;

import java.util.List;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public ActionClickListener(Object owner, Object payload, int kind) {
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
                // Element 5 of the payload list supplies the optional url extra, so a list with
                // fewer than six elements throws here.
                String string = (String) responseModel.get(5);
                if (string != null) {
                    intent.putExtra("url", string);
                }
                adapter.getContext().startActivity(intent);
                return;
            }
            default: {
                Dialog dialog = (androidx.appcompat.app.AlertDialog) this.owner;
                ResultActionCallback listener = (ResultActionCallback) this.payload;
                dialog.cancel();
                // The dialog is cancelled before this check, so it closes even when no callback
                // was given.
                if (listener != null) {
                    listener.onLoadStart();
                    return;
                }
                return;
            }
        }
    }
}
