package app.discuss.ui;

import android.view.View;

import in.quaralix.prep.data.dto.discuss.Post;

/**
 * One listener for two actions chosen by kind. Kind 0 opens the post author's topics. Any other
 * value (the in-app update flow) is left out: see the default case.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public ActionClickListener(Object target, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (kind){
            case 0:
                PostFeedAdapter postFeedAdapter = (PostFeedAdapter) target;
                Post post = (Post) extra;
                postFeedAdapter.openTopicsByUser(post.getUsername(), post.getUserid());
                break;
            default:
                // wire3b: the other kind (the home screen's in-app update: Play Core's AppUpdateManager
                // task with its failure/success listeners, then hiding the update bar) is left out -
                // the in-app update library isn't served, the home screen here has no update bar
                // (MainScreenBinding.slidingPanel has no updateBar/updateAction) and no app code
                // builds this listener with a kind other than 0.
                break;
        }
    }
}
