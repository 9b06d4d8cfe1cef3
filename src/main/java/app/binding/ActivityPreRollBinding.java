/*
 * Holds the pre-roll screen's views so an activity can use them as fields. inflate builds the view
 * tree from the layout, looks up the image and the button once, and getRoot returns the
 * LinearLayout that the caller sets as its content.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import in.quaralix.prep.R;
import androidx.viewbinding.ViewBinding;

/** The pre-roll screen (activity_pre_roll): the notice's picture and the continue button. */
public final class ActivityPreRollBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView image;
    public final Button continueButton;

    public ActivityPreRollBinding(LinearLayout rootView, ImageView image, Button continueButton) {
        this.rootView = rootView;
        this.image = image;
        this.continueButton = continueButton;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityPreRollBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the caller must attach the returned root itself. The cast below
        // throws ClassCastException if the layout's root is not a LinearLayout.
        View view = inflater.inflate(R.layout.activity_pre_roll, null, false);
        return new ActivityPreRollBinding((LinearLayout) view, view.findViewById(R.id.iv_pre_roll),
                view.findViewById(R.id.btn_pre_roll_continue));
    }
}
