/*
 * Touch handler for the web stage screen that, on each finger release, either closes the chat
 * panel or toggles the toolbar title and the floating back and refresh buttons. Every animated
 * change goes through the activity's slideChatLayout with an animation technique, a target view
 * and a final visibility, 0 for visible or 8 for gone.
 */
package app.videocall;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.daimajia.androidanimations.library.Techniques;
import app.binding.WebViewScreenBinding3;
import app.util3.ActivityUtils;

import in.quaralix.prep.ui.component.videocall.StageWebInterfaceActivity;

public final class StageWebTouchListener implements View.OnTouchListener {
    public final StageWebInterfaceActivity activity;

    public StageWebTouchListener(StageWebInterfaceActivity activity2) {
        this.activity = activity2;
    }

    // On touch release: hides an open chat, otherwise toggles the overlay controls.
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        StageWebInterfaceActivity activity2 = this.activity;
        // Slide-out-down is taken once up front because both the chat-closing branch and the hide
        // branch use it.
        Techniques slideOutDown = Techniques.SlideOutDown;
        try {
            // Only ACTION_UP counts, so presses and moves are ignored.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // An open chat is checked first, so a tap
                // while chatting only closes the chat.
                if (activity2.getBinding().toolbar.getRoot().getVisibility() == View.VISIBLE) {
                    // The keyboard is hidden and both buttons are shown at once, without
                    // animation, before the chat panel slides down to gone.
                    ActivityUtils.hideKeyboard(activity2);
                    FloatingActionButton floatingActionButton = activity2.getBinding().backButton;
                    floatingActionButton.setVisibility(View.VISIBLE);
                    FloatingActionButton floatingActionButton2 = activity2.getBinding().refreshButton;
                    floatingActionButton2.setVisibility(View.VISIBLE);
                    RelativeLayout root = activity2.getBinding().toolbar.rootView;
                    activity2.slideChatLayout(slideOutDown, root, 8);
                } else if (activity2.getBinding().toolbarTitle.getVisibility() == View.GONE) {
                    Techniques slideInLeft = Techniques.SlideInLeft;
                    ImageView imageView = activity2.getBinding().toolbarTitle;
                    activity2.slideChatLayout(slideInLeft, imageView, 0);
                    // The buttons return only when the chat panel is gone, not merely invisible.
                    if (activity2.getBinding().toolbar.getRoot().getVisibility() == View.GONE) {
                        Techniques fadeIn = Techniques.FadeIn;
                        FloatingActionButton floatingActionButton3 = activity2.getBinding().backButton;
                        activity2.slideChatLayout(fadeIn, floatingActionButton3, 0);
                        Techniques slideInUp = Techniques.SlideInUp;
                        FloatingActionButton floatingActionButton4 = activity2.getBinding().refreshButton;
                        activity2.slideChatLayout(slideInUp, floatingActionButton4, 0);
                    }
                } else {
                    // Title visible and chat not open: the title, back and refresh buttons all
                    // animate to gone.
                    Techniques slideOutLeft = Techniques.SlideOutLeft;
                    ImageView imageView2 = activity2.getBinding().toolbarTitle;
                    activity2.slideChatLayout(slideOutLeft, imageView2, 8);
                    Techniques fadeOut = Techniques.FadeOut;
                    FloatingActionButton floatingActionButton5 = activity2.getBinding().backButton;
                    activity2.slideChatLayout(fadeOut, floatingActionButton5, 8);
                    FloatingActionButton floatingActionButton6 = activity2.getBinding().refreshButton;
                    activity2.slideChatLayout(slideOutDown, floatingActionButton6, 8);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning false leaves the event unconsumed, so the touched view still receives it for
        // its own handling.
        return false;
    }
}
