package app.liveclass;

import android.view.View;

import kotlin.jvm.internal.Ref;

import json.JsonMapper;

import navigation.NavigationController;

import org.json.JSONObject;

/**
 * Opens the action of the item after the holder's position; the holder is read on each click, so
 * value 2 opens item 3.
 */
public final class NextItemClickListener implements View.OnClickListener {
    public final TopFacultiesAdapter owner;
    public final Ref.IntRef nextPosition;

    public NextItemClickListener(TopFacultiesAdapter owner, Ref.IntRef nextPosition) {
        this.owner = owner;
        this.nextPosition = nextPosition;
    }

    @Override
    public final void onClick(View view) {
        TopFacultiesAdapter adapter = this.owner;
        Ref.IntRef nextPosition = this.nextPosition;
        try {
            Object action = adapter.getItems().get(nextPosition.element + 1).getHomeItemAction();
            if (action != null) {
                String json = new JsonMapper().toJson(action);
                new NavigationController().navigateTo(new JSONObject(json), adapter.getContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
