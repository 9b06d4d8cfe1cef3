/*
 * Reacts to a Resource emitted for a base-post request. On success it hands the result list to the
 * create-post screen, and on DataError it shows that screen's upload error. A null value, or any
 * other kind of Resource, is ignored.
 */
package app.discuss;

import androidx.lifecycle.Observer;

import in.quaralix.prep.data.Resource;
import in.quaralix.prep.data.dto.discuss.BasePostDiscussResponse;
import in.quaralix.prep.ui.component.discuss.CreatePostBase;

public final class BasePostResultObserver implements Observer {
    public final CreatePostBase post;

    public BasePostResultObserver(CreatePostBase createPostBase) {
        this.post = createPostBase;
    }

    @Override
    public final void onChanged(Object value) {
        CreatePostBase post = this.post;
        Resource resource = (Resource) value;
        if (resource != null) {
            if (resource instanceof Resource.Success) {
                // Both the data and its nested result are checked, so setItems is never given
                // null.
                if (resource.getData() != null
                        && ((BasePostDiscussResponse) resource.getData()).getBasePostResponse().getResult() != null) {
                    post.setItems(((BasePostDiscussResponse) resource.getData()).getBasePostResponse().getResult());
                }
            } else if (resource instanceof Resource.DataError) {
                post.showUploadError();
            }
        }
    }
}
