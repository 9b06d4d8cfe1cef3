/*
 * Click listener that dispatches on kind using two captured objects, which each branch casts
 * without checking. Kind 0 opens ArticleDetailsActivity for an article, and kind 1 forwards a row
 * of string columns to a live-class feed callback. Any other kind turns a button's action into
 * JSON and hands it to NavigationController.
 */
package ui.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;

import in.quaralix.prep.data.dto.tortera.TorteRaContentButtonsModel;
import in.quaralix.prep.data.eventbus.LiveClassTestItemClickForUrl;
import in.quaralix.prep.obviren.data.models.news.ArticleData;
import in.quaralix.prep.obviren.ui.component.articledetails.ArticleDetailsActivity;

import app.liveclass.LiveClassFeedAdapter;
import navigation.NavigationController;
import app.mideza.TorteRaAdapter;

import java.util.List;

import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

public final class ListClickListener implements View.OnClickListener {
    public final int kind;
    public final Object field;
    public final Object field2;

    /**
     * Argument order is field2, then field, then kind; which object each slot holds depends on the
     * branch.
     */
    public ListClickListener(Object field2, Object field, int kind) {
        this.kind = kind;
        this.field2 = field2;
        this.field = field;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ArticlesAdapter articlesAdapter = (ArticlesAdapter) this.field2;
                ArticleData news = (ArticleData) this.field;
                Activity activity = articlesAdapter.getContext();
                // A null context leaves nothing to launch from, so the click is dropped.
                if (activity == null) {
                    return;
                }
                activity.startActivity(new Intent(articlesAdapter.getContext(), ArticleDetailsActivity.class).putExtra("intent.id", news.getNPostId()).putExtra("intent.title", news.getNTopic()).putExtra("_EXTRA_ARTICLE_TITLE", articlesAdapter.getPresenter().getName()));
                return;
            case 1:
                List responseModel = (List) this.field2;
                LiveClassFeedAdapter feedAdapter = (LiveClassFeedAdapter) this.field;
                try {
                    // Column 5 decides which columns are sent. If it begins with AV in any case,
                    // the event takes columns 7, 0, 5 and 8; otherwise it takes 8, 0, 5 and 9. For
                    // example, a column 5 of av12 picks the first set. Missing columns or
                    // non-string values throw and are printed below.
                    if (StringsKt.startsWith((String) responseModel.get(5), "AV", true)) {
                        feedAdapter.getOnItemClick().invoke(new LiveClassTestItemClickForUrl((String) responseModel.get(7), (String) responseModel.get(0), (String) responseModel.get(5), (String) responseModel.get(8)));
                        return;
                    }
                    feedAdapter.getOnItemClick().invoke(new LiveClassTestItemClickForUrl((String) responseModel.get(8), (String) responseModel.get(0), (String) responseModel.get(5), (String) responseModel.get(9)));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                List btnList = (List) this.field2;
                TorteRaAdapter torteRaAdapter = (TorteRaAdapter) this.field;
                try {
                    // Only the button at index 1 is read. Its action is serialized by Gson and
                    // parsed into a JSONObject for NavigationController, and a null action does
                    // nothing.
                    Object action = ((TorteRaContentButtonsModel) btnList.get(1)).getAction();
                    if (action != null) {
                        String json = new Gson().toJson(action);
                        NavigationController navigationController = new NavigationController();
                        JSONObject jsonObject = new JSONObject(json);
                        navigationController.navigateTo(jsonObject, torteRaAdapter.context);
                        return;
                    }
                    return;
                } catch (JSONException e2) {
                    e2.printStackTrace();
                    return;
                }
        }
    }
}
