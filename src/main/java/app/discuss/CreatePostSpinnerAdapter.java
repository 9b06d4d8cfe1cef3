/*
 * Styles a string spinner for the create-post screen. The closed view and the drop-down rows both
 * reuse ArrayAdapter's TextView and recolour it with the screen's black text colour. Drop-down
 * rows also get extra padding.
 */
package app.discuss;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import in.quaralix.prep.R;
import in.quaralix.prep.ui.component.discuss.CreatePostBase;

import java.util.List;

public class CreatePostSpinnerAdapter extends ArrayAdapter<String> {
    public final CreatePostBase post;

    /**
     * The layout resource id and the list go straight to ArrayAdapter; the post supplies the
     * resources used for colours.
     */
    public CreatePostSpinnerAdapter(CreatePostBase createPostBase, Context context, int i, List list) {
        super(context, i, list);
        this.post = createPostBase;
    }

    @Override
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        TextView textView = (TextView) super.getDropDownView(i, view, viewGroup);
        textView.setTextColor(this.post.getResources().getColor(R.color.black_color));
        textView.setPadding(40, 30, 40, 30);
        // Only a recycled view gets the card background; a row inflated fresh on this call keeps
        // its layout's own background.
        if (view != null) {
            view.setBackgroundColor(this.post.getResources().getColor(R.color.card_background));
        }
        return textView;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TextView textView = (TextView) super.getView(i, view, viewGroup);
        textView.setTextColor(this.post.getResources().getColor(R.color.black_color));
        if (view != null) {
            view.setBackgroundColor(this.post.getResources().getColor(R.color.card_background));
        }
        return textView;
    }
}
