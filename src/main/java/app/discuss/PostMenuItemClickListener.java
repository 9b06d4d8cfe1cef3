/*
 * Handles the post-image popup menu. The change-image item starts a storage permission check and
 * the delete-image item clears the image. Any other item does nothing.
 */
package app.discuss;

import android.view.MenuItem;
import android.widget.PopupMenu;

import in.quaralix.prep.R;
import in.quaralix.prep.ui.component.discuss.CreatePostBase;

public final class PostMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final CreatePostBase post;

    public PostMenuItemClickListener(CreatePostBase createPostBase) {
        this.post = createPostBase;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        CreatePostBase post = this.post;
        int itemId = menuItem.getItemId();
        if (itemId != R.id.change_image) {
            if (itemId == R.id.delete_image) {
                post.clearPostImage(true);
            }
        } else {
            post.checkStoragePermission();
        }
        // Returns false whether or not the item was handled.
        return false;
    }
}
