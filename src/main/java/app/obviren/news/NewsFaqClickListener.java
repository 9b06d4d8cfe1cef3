/*
 * Handles three kinds of click chosen by type, each reading a target and an argument fixed at
 * construction. Type 0 opens ArticleDetailsActivity for an ArticleData shown by a
 * NewsContentAdapter. Type 1 dismisses an AlertDialog and closes a DiscussForumFragment's FAB
 * menu. Any other type expands or collapses an FAQ row of a FaqAdapter.
 */
package app.obviren.news;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;


import in.quaralix.prep.R;
import in.quaralix.prep.obviren.data.models.news.ArticleData;
import in.quaralix.prep.obviren.ui.component.articledetails.ArticleDetailsActivity;

import app.mideza.FaqAdapter;

import app.discuss2.DiscussForumFragment;

public final class NewsFaqClickListener implements View.OnClickListener {

    public final int type;
    public final Object target;
    public final Object argument;

    public NewsFaqClickListener(Object target, Object argument, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                NewsContentAdapter newsContentAdapter = (NewsContentAdapter) this.target;
                ArticleData articleData = (ArticleData) this.argument;
                Context context = newsContentAdapter.context;
                // With no context on the adapter, the click is ignored.
                if (context != null) {
                    context.startActivity(new Intent(newsContentAdapter.context, ArticleDetailsActivity.class).putExtra("intent.id", articleData.getNPostId()).putExtra("intent.title", articleData.getNTopic()).putExtra("_EXTRA_ARTICLE_TITLE", newsContentAdapter.title));
                    return;
                }
                return;
            case 1:
                DiscussForumFragment discussForumFragment = (DiscussForumFragment) this.target;
                AlertDialog dialog = (AlertDialog) this.argument;
                boolean restrict = DiscussForumFragment.shouldRestrict;
                dialog.dismiss();
                discussForumFragment.closeFabMenu();
                return;
            default:
                // In this branch the target is the view holder and the argument is the adapter,
                // whereas type 0 passes the adapter as the target.
                FaqAdapter.FaqViewHolder faqViewHolder = (FaqAdapter.FaqViewHolder) this.target;
                FaqAdapter faqAdapter = (FaqAdapter) this.argument;
                // Toggles the answer open or closed.
                if (faqViewHolder.getBinding().titleText.getVisibility() == View.VISIBLE) {
                    // A collapsed answer is GONE, so it takes no layout
                    // space.
                    faqViewHolder.getBinding().titleText.setVisibility(View.GONE);
                    // Collapsing pairs the skill_faq_icons colour with the plus icon; expanding,
                    // below, restores skill_answer_faq with the cross icon.
                    faqViewHolder.getBinding().subtitleText.setTextColor(faqAdapter.getContext().getResources().getColor(R.color.skill_faq_icons));
                    faqViewHolder.getBinding().image.setImageResource(R.drawable.skv_faq_plus);
                    return;
                } else {
                    faqViewHolder.getBinding().titleText.setVisibility(View.VISIBLE);
                    faqViewHolder.getBinding().subtitleText.setTextColor(faqAdapter.getContext().getResources().getColor(R.color.skill_answer_faq));
                    faqViewHolder.getBinding().image.setImageResource(R.drawable.skv_faq_cross);
                    return;
                }
        }
    }
}
