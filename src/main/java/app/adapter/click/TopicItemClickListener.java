/*
 * Click handler for one TopicsAdapter row, following the same steps as the kind 0 branch of
 * ContentClickListener. It reads the row's content at click time from the position captured at
 * construction. Locked content sends PremiumItemClick to the adapter's onItemClick callback.
 * Unlocked content that has an action first reports ActionItemClick with the adapter's item type
 * and then navigates through NavigationController.
 */
package app.adapter.click;

import android.view.View;

import in.quaralix.prep.data.dto.quavenor.IglSubjectTopicItemContent;
import in.quaralix.prep.data.eventbus.ActionItemClick;
import in.quaralix.prep.data.eventbus.PremiumItemClick;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import com.google.gson.Gson;

import navigation.NavigationController;

public final class TopicItemClickListener implements View.OnClickListener {
    public final TopicsAdapter owner;
    public final int position;

    public TopicItemClickListener(TopicsAdapter owner, int position) {
        super();
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        TopicsAdapter adapter = owner; int i = position;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        try {
            IglSubjectTopicItemContent content = adapter.getItemsList().get(i).getContent();
            // Content must be non-null with locked equal to 1 to count as premium. A null content
            // falls through to the unlocked check, which also rejects it, so nothing happens.
            boolean isLocked = content != null && content.getLocked() == 1;
            if (isLocked) {
                adapter.getOnItemClick().invoke(new PremiumItemClick());
            } else {
                IglSubjectTopicItemContent content2 = adapter.getItemsList().get(i).getContent();
                // Values other than 0 and 1 leave the click without effect.
                boolean isFree = content2 != null && content2.getLocked() == 0;
                if (isFree) {
                    IglSubjectTopicItemContent content3 = adapter.getItemsList().get(i).getContent();
                    if (content3 != null) {
                        Object action = content3.getAction();
                        if (action != null) {
                            // The callback is notified before navigation, so it still fires even
                            // if the JSON conversion or navigateTo below throws.
                            adapter.getOnItemClick().invoke(new ActionItemClick(adapter.getItemType()));
                            String jsonString = new Gson().toJson(action);
                            new NavigationController().navigateTo(new JSONObject(jsonString), adapter.getContext());
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, including a position no longer present in the list, is printed and
            // swallowed.
            e.printStackTrace();
        }
    }
}
