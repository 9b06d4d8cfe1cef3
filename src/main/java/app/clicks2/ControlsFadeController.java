package app.clicks2;

import android.view.View;
import android.view.ViewGroup;

/**
 * The fading parts of the player controls (from ExoPlayer's StyledPlayerControlViewLayoutManager,
 * folded into the app by R8). The fade listeners set the alpha of fadeView and both fade groups;
 * applyAnimatedValue slides the extra controls in while the basic controls and time fade out.
 */
public final class ControlsFadeController {
    public View fadeView;
    public ViewGroup firstFadeGroup;
    public ViewGroup secondFadeGroup;
    public View extraControls;
    public View basicControls;
    public View timeView;

    /** value 0 shows the basic controls, 1 the extra controls. */
    public void applyAnimatedValue(Float value) {
        float v = value == null ? 0f : value;
        if (extraControls != null) {
            extraControls.setTranslationX((int) (extraControls.getWidth() * (1 - v)));
        }
        if (timeView != null) {
            timeView.setAlpha(1 - v);
        }
        if (basicControls != null) {
            basicControls.setAlpha(1 - v);
        }
    }
}
