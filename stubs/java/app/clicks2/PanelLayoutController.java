package app.clicks2;

import android.view.View;
import android.view.ViewGroup;

/**
 * wire3b: A28 - stand-in for ExoPlayer UI's StyledPlayerControlViewLayoutManager, whose lambdas R8 merged into
 * the app's dispatchers (ScreenClickListener/DialogClickListener case 0, ActionRunnable case 0,
 * LayoutChangeListener). The library keeps the real class package-private and uses its own copies of
 * those lambdas, so the app never creates one of these; only the members the merged code names are here.
 */
public class PanelLayoutController {
    public ViewGroup root;
    public ViewGroup container;
    public View leftView;
    public View rightView;
    public View bottomView;
    /** True while the controls use the compact layout (the content no longer fits). */
    public boolean compact;
    /** The controls' state as the layout manager numbers it (2: all controls shown). */
    public int state;
    /** The overflow button last clicked. */
    public View lastClicked;

    /** Width of v with its horizontal margins; 0 for no view. */
    public static int measureWidth(View v) {
        if (v == null) return 0;
        int width = v.getWidth();
        ViewGroup.LayoutParams params = v.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            width += margins.leftMargin + margins.rightMargin;
        }
        return width;
    }

    /** Height of v with its vertical margins; 0 for no view. */
    public static int measureHeight(View v) {
        if (v == null) return 0;
        int height = v.getHeight();
        ViewGroup.LayoutParams params = v.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            height += margins.topMargin + margins.bottomMargin;
        }
        return height;
    }

    /** A click on an overflow button: the controls are shown in full. */
    public static void handleClick(PanelLayoutController owner, View view) {
        owner.lastClicked = view;
        owner.updateState(2);
    }

    public void updateState(int newState) {
        state = newState;
    }
}
