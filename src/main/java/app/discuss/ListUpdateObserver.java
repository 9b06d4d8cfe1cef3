/*
 * Observes LiveData for one of two owners, chosen by the integer. Type 0 treats the value as a
 * Resource for the create-post screen: a successful StringResponse's string goes to onError2, and
 * a DataError shows the upload error. Any other type treats the owner as a quality-sheet
 * controller and the value as a list that replaces its option adapter's items.
 */
package app.discuss;

import androidx.lifecycle.Observer;

import in.quaralix.prep.data.Resource;
import in.quaralix.prep.data.dto.discuss.StringResponse;
import in.quaralix.prep.ui.component.discuss.CreatePostBase;

import player.quality.QualityOptionAdapter;
import player.quality.QualitySheetController;

import java.util.List;

public final class ListUpdateObserver implements Observer {
    public final int type;
    public final Object owner;

    /**
     * Type and owner must match, since each branch casts the owner to a fixed class.
     */
    public ListUpdateObserver(Object o, int i) {
        this.type = i;
        this.owner = o;
    }

    @Override
    public final void onChanged(Object o) {
        switch (this.type) {
            case 0: {
                CreatePostBase post = (CreatePostBase) this.owner;
                Resource resource = (Resource) o;
                if (resource != null) {
                    if (resource instanceof Resource.Success) {
                        // A Success with null data does nothing, and a null value is ignored as
                        // well.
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
                List list = (List) o;
                QualityOptionAdapter adapter = controller.getOptionsAdapter();
                // The list is passed on as received, so a null emission reaches setItems as null.
                adapter.setItems(list);
                return;
            }
        }
    }
}
