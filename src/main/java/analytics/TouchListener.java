/*
 * Handles touches for two targets, and kind picks which. A popup window closes on any touch. A web
 * view activity fades its icon image in or out each time a finger lifts. When the icon fades in,
 * the activity's hideRunnable is taken off its hideHandler and posted again, so it runs three
 * seconds after the latest tap. For the activity branch, the handler, the runnable and both
 * animations must be set before touches arrive.
 */
package analytics;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import databinding.WebViewBinding;
import kotlin.jvm.internal.Intrinsics;

import in.quaralix.prep.ui.component.playerview.ImpartusWebViewActivity;

public final class TouchListener implements View.OnTouchListener {

    // 0: dismiss a popup, otherwise: ImpartusWebViewActivity overlay toggle
    public final int kind;
    public final Object target;

    /**
     * target must be a PopupWindow for kind 0 and an ImpartusWebViewActivity for any other kind,
     * or the cast in onTouch fails.
     */
    public TouchListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (kind) {

            // -------------------- popup dismiss --------------------
            case 0: {
                PopupWindow popupWindow = (PopupWindow) target;
                Intrinsics.checkNotNullParameter(popupWindow, "$popupWindow");
                popupWindow.dismiss();
                // Returning true consumes the touch, so the touched view gets no further handling
                // of it.
                return true;
            }

            // -------------------- ImpartusWebViewActivity overlay --------------------
            default: {
                ImpartusWebViewActivity activity = (ImpartusWebViewActivity) target;
                int unused = ImpartusWebViewActivity.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                try {
                    // Only ACTION_UP acts, so one tap toggles once rather than on every down and
                    // move event.
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (activity.getBinding().iconImage.getVisibility() == View.GONE) {
                            activity.getBinding().iconImage.startAnimation(activity.fadeInAnimation);
                            Handler handler = activity.hideHandler;
                            Intrinsics.checkNotNull(handler);
                            Runnable handlerTask = activity.hideRunnable;
                            Intrinsics.checkNotNull(handlerTask);
                            // Removing any pending run before posting leaves a single pending
                            // hideRunnable, timed 3000 ms from this tap. Two taps 1 s apart make
                            // it run 3 s after the second tap.
                            handler.removeCallbacks(handlerTask);
                            Handler handler2 = activity.hideHandler;
                            Intrinsics.checkNotNull(handler2);
                            Runnable handlerTask2 = activity.hideRunnable;
                            Intrinsics.checkNotNull(handlerTask2);
                            handler2.postDelayed(handlerTask2, 3000L);
                        } else {
                            activity.getBinding().iconImage.startAnimation(activity.fadeOutAnimation);
                        }
                    }
                    // Returning false leaves the event unconsumed, so the underlying view still
                    // handles the touch.
                    return false;
                } catch (Exception unused2) {
                    // Exceptions, including those from checkNotNull when the handler or runnable
                    // is null, are printed and the touch is left unconsumed.
                    unused2.printStackTrace();
                    return false;
                }
            }
        }
    }
}
