/*
 * Observes LiveData for one of two owners, chosen by the integer. Type 0 handles a Resource for
 * the create-post screen: a successful StringResponse's string goes to onError2, and a DataError
 * shows the upload error. Any other type dismisses the quality-sheet controller's dialog, whatever
 * value arrives.
 */
package app.discuss;

import androidx.lifecycle.Observer;

import in.quaralix.prep.data.Resource;
import in.quaralix.prep.data.dto.discuss.StringResponse;
import in.quaralix.prep.ui.component.discuss.CreatePostBase;

import player.quality.QualitySheetController;

public final class StringUpdateObserver implements Observer {
    public final int type;
    public final Object owner;

    public StringUpdateObserver(Object o, int i) {
        this.type = i;
        this.owner = o;
    }

    @Override
    public final void onChanged(Object o) {
        switch (this.type) {
            case 0: {
                CreatePostBase post = (CreatePostBase) this.owner;
                Resource resource = (Resource) o;
                // A null value, or a Success whose data is null, leaves the screen unchanged.
                if (resource != null) {
                    if (resource instanceof Resource.Success) {
                        if (resource.getData() != null) {
                            post.onError2(((StringResponse) resource.getData()).getStringvalue());
                        }
                    } else if (resource instanceof Resource.DataError) {
                        post.showUploadError();
                    }
                }
                return;
            }
            default: {
                QualitySheetController controller = (QualitySheetController) this.owner;
                // The emitted value is not read, so any emission closes the dialog.
                controller.dialog.dismiss();
                return;
            }
        }
    }
}
