package app.discuss;

import android.text.Editable;
import android.text.TextWatcher;

import in.quaralix.prep.ui.component.discuss.CreatePostBase;

/** Message box of the create-post screen: typed text counts as content to keep on leaving. */
public final class PostTextWatcher implements TextWatcher {
    public final CreatePostBase post;

    public PostTextWatcher(CreatePostBase post) {
        this.post = post;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        post.hasUnsavedContent = s.toString().trim().length() > 0;
    }
}
