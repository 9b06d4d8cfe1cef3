/*
 * Measures the soft keyboard's height with an invisible, zero-width popup that resizes with the
 * input method. On each layout pass it compares the visible frame's bottom with a fixed baseline
 * and with the largest bottom seen, and reports the gap to the listener.
 */
package app.dialogs;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

import keyboard.HeightCallback;

public class KeyboardHeightPopup extends PopupWindow implements ViewTreeObserver.OnGlobalLayoutListener {
    public Activity activity;
    public int baselineHeight = 0;
    public int maxBottom;
    public OnKeyboardHeightListener listener;
    public View contentView;

    public KeyboardHeightPopup(Activity activity, int baselineHeight) {
        super(activity);
        this.activity = activity;
        this.baselineHeight = baselineHeight;
        contentView = new View(activity);
        setContentView(contentView);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setWidth(0);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        int visibleBottom = r.bottom;
        // A bottom below the baseline counts as no keyboard, so it reports 0 and leaves maxBottom
        // unchanged.
        if(visibleBottom > baselineHeight){
            // The listener must also implement HeightCallback, because OnKeyboardHeightListener
            // declares no methods; otherwise this cast throws.
            if(listener != null){
                ((HeightCallback) listener).onHeightChanged(0);
            }
        }
        else{
            if(visibleBottom > maxBottom){
                maxBottom = visibleBottom;
            }
            // maxBottom keeps the tallest frame seen, for example 2000 with the keyboard closed,
            // so a later bottom of 1200 reports 800.
            int keypadHeight = maxBottom - visibleBottom;
            if(listener != null){
                ((HeightCallback) listener).onHeightChanged(keypadHeight);
            }
        }
    }
    public interface OnKeyboardHeightListener{

    }
}
