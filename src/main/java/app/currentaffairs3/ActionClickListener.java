/*
 * Routes a click on a list item to one of two handlers chosen by type, using the adapter and
 * position captured when the listener was built. Type 0 hands the position to a DateCellAdapter's
 * listener. Any other type reads the action of the SkillCarouselAdapter item at that position and
 * navigates with it.
 */
package app.currentaffairs3;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.mideza.SkillCarouselAdapter;

import navigation.NavigationController;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.gson.Gson;

public final class ActionClickListener implements View.OnClickListener {

    public final int type;
    public final Object adapter;
    public final int position;

    public ActionClickListener(RecyclerView.Adapter adapter, int position, int type) {
        this.type = type;
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                DateCellAdapter dateCellAdapter = (DateCellAdapter) this.adapter;
                int clickedPosition = this.position;
                dateCellAdapter.getListener().onIndexSelected(clickedPosition);
                return;
            default:
                // Every type other than 0 comes here, so the adapter must then be a
                // SkillCarouselAdapter or the cast throws.
                SkillCarouselAdapter skillCarouselAdapter = (SkillCarouselAdapter) this.adapter;
                int itemIndex = this.position;
                try {
                    Object action = skillCarouselAdapter.getItems().get(itemIndex).getAction();
                    // Items without an action ignore the click.
                    if (action != null) {
                        // The action is serialised by Gson and then reparsed, because
                        // NavigationController takes a JSONObject.
                        new NavigationController().navigateTo(new JSONObject(new Gson().toJson(action)), skillCarouselAdapter.getContext());
                        return;
                    }
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
        }
    }
}
