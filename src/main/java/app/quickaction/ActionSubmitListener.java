/*
 * Handles a click on one quick-action item, fixed to a list position when the listener is created.
 * It first checks that the owner's item at that position has an action and does nothing otherwise.
 * If the JSON has "submiturl", that URL and the position go to the owner's listener. Otherwise
 * rawJson is parsed again and passed to NavigationController with the owner's context. Failures
 * inside the try, such as a bad position or malformed JSON, are printed and swallowed.
 */
package app.quickaction;

import android.view.View;

import app.dialogs.NotifyCallback;

import kotlin.jvm.internal.Intrinsics;

import navigation.NavigationController;

import org.json.JSONObject;

public final class ActionSubmitListener implements View.OnClickListener{
    public final QuickActionOwner owner;
    public final int position;
    public final JSONObject jsonObject;
    public final String rawJson;

    public ActionSubmitListener(QuickActionOwner owner, int position, JSONObject jsonObject, String rawJson) {
        this.owner = owner;
        this.position = position;
        this.jsonObject = jsonObject;
        this.rawJson = rawJson;
    }

    @Override
    public final void onClick(View it) {
        QuickActionOwner this_$receiver = this.owner;
        int $position = this.position;
        JSONObject $jsonObject = this.jsonObject;
        String $rawJson = this.rawJson;
        // These checks sit outside the try, so a null owner or jsonObject throws out of onClick
        // instead of being caught.
        Intrinsics.checkNotNullParameter(this_$receiver, "this$0");
        Intrinsics.checkNotNullParameter($jsonObject, "$jsonObject");
        try {
            // Only items whose action is non-null react; with a null action the click is ignored.
            if (this_$receiver.items.get($position).getAction() != null) {
                if ($jsonObject.has("submiturl")) {
                    NotifyCallback notifyCallback = this_$receiver.listener;
                    String string = $jsonObject.getString("submiturl");
                    Intrinsics.checkNotNullExpressionValue(string, "jsonObject.getString(\"submiturl\")");
                    notifyCallback.onItemClicked(string, $position);
                } else {
                    // A null or malformed rawJson makes the JSONObject constructor throw, which
                    // the catch below absorbs.
                    new NavigationController().navigateTo(new JSONObject($rawJson), this_$receiver.context);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
