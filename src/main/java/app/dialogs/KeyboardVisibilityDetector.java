/*
 * Watches a view's layout passes to guess whether the soft keyboard is showing. On each pass it
 * compares the root view's height with the visible window frame. When the gap crosses the
 * threshold it flips keyboardOpen and notifies each non-null listener once per change. The
 * constructor registers the detector with the view tree and converts the threshold from dp to
 * pixels; listeners are added directly to the public list.
 */
package app.dialogs;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.LinkedList;
import java.util.List;

public class KeyboardVisibilityDetector implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Read as dp only until the constructor replaces it with pixels; a value assigned after
     * construction is compared as pixels.
     */
    public float threshold = 100; // guess to consider the keyboard on screen.

    public final List<KeyboardListener> listeners = new LinkedList<KeyboardListener>();
    public final View rootView;
    public boolean keyboardOpen;

    public KeyboardVisibilityDetector(Context context, View rootView) {
        this.rootView = rootView;
        keyboardOpen = false;
        this.rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        // For example, a display density of 2.0 turns 100 dp into 200 px.
        threshold = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, threshold, context.getResources().getDisplayMetrics());

    }

    @Override
    public void onGlobalLayout() {
        // The rootView is the ViewGroup that contains the whole activity,
        // The workingHeight field is the height of the window when it's not occupied by the soft keyboard

        final Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);

        final int rootViewHeight = rootView.getRootView().getHeight();
        final int workingHeight = r.bottom - r.top;


        // Example: root height 2000 and a visible frame 1200 tall give 800; with a 200 px
        // threshold, a closed detector opens and reports 800 as the keyboard height.
        final int heightDifference = rootViewHeight - workingHeight;
        // Only transitions notify, so repeated layouts with the keyboard up do not re-fire. A gap
        // exactly equal to the threshold changes nothing in either direction.
        if (!keyboardOpen && heightDifference > threshold) {
            keyboardOpen = true;
            for (KeyboardListener listener : listeners) {
                if (listener != null) {
                    listener.onKeyboardOpened(heightDifference);
                }
            }
        } else if (keyboardOpen && heightDifference < threshold) {
            keyboardOpen = false;
            for (KeyboardListener listener : listeners) {
                if (listener != null) {
                    listener.onKeyboardClosed();
                }
            }
        }
    }

    public interface KeyboardListener {

        void onKeyboardOpened(int keyboardHeight);

        void onKeyboardClosed();
    }
}
