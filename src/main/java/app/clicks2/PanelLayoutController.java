package app.clicks2;

import android.view.View;
import android.view.ViewGroup;

/**
 * The control panel layout of the player controls (ExoPlayer's StyledPlayerControlViewLayoutManager,
 * folded into the app by R8): which bars show, and the overflow button pair.
 */
public final class PanelLayoutController {
    public static final int UX_STATE_ALL_VISIBLE = 0;
    public static final int UX_STATE_NONE_VISIBLE = 2;

    public final ViewGroup root;
    public ViewGroup container;
    public View overflowShowButton;
    public View overflowHideButton;
    public View extraControls;
    public View basicControls;

    public PanelLayoutController(ViewGroup root) {
        this.root = root;
    }

    /** Shows the whole panel, only its bottom bar, or nothing. */
    public void updateState(int state) {
        if (state == UX_STATE_NONE_VISIBLE) {
            root.setVisibility(View.GONE);
            return;
        }
        root.setVisibility(View.VISIBLE);
        if (container != null) {
            container.setVisibility(state == UX_STATE_ALL_VISIBLE ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /** The overflow buttons swap the basic controls for the extra ones and back. */
    public static void handleClick(PanelLayoutController controller, View view) {
        boolean showExtra;
        if (view == controller.overflowShowButton) {
            showExtra = true;
        } else if (view == controller.overflowHideButton) {
            showExtra = false;
        } else {
            return;
        }
        if (controller.extraControls != null) {
            controller.extraControls.setVisibility(showExtra ? View.VISIBLE : View.INVISIBLE);
        }
        if (controller.basicControls != null) {
            controller.basicControls.setVisibility(showExtra ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
