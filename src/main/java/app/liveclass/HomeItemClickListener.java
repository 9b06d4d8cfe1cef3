package app.liveclass;

import android.view.View;

import json.JsonMapper;

import navigation.NavigationController;

import org.json.JSONObject;

/**
 * Opens the action of the item at a fixed position by turning it into JSON for
 * NavigationController.
 */
public final class HomeItemClickListener implements View.OnClickListener {
    public final TopFacultiesAdapter owner;
    public final int position;

    public HomeItemClickListener(TopFacultiesAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        TopFacultiesAdapter adapter = this.owner;
        int position = this.position;
        try {
            Object action = adapter.getItems().get(position).getHomeItemAction();
            if (action != null) {
                String json = new JsonMapper().toJson(action);
                new NavigationController().navigateTo(new JSONObject(json), adapter.getContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
