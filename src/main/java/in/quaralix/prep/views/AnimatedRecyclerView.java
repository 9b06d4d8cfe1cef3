/*
 * Both constructors end in the two-argument one, which installs a layout animation controller
 * built from the platform fade-in animation, so that animation plays on the children when the
 * layout animation runs.
 */
package in.quaralix.prep.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView whose rows fade in when the list is laid out. */
public class AnimatedRecyclerView extends RecyclerView {
    public AnimatedRecyclerView(Context context) {
        this(context, null);
    }

    public AnimatedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutAnimation(new LayoutAnimationController(AnimationUtils.loadAnimation(context, android.R.anim.fade_in)));
    }
}
