/*
 * TextView movement method that, when a finger lifts, finds the link under the touch point and
 * hands its URL to the subclass's onLinkClicked. Every other action is left to LinkMovementMethod.
 */
package app.dialogs;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public abstract class LinkClickMovement extends LinkMovementMethod {

    public abstract void onLinkClicked(String url);

    public boolean onTouchEvent(TextView widget,Spannable buffer,MotionEvent event) {
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP) {
            try{

            int x = (int) event.getX();
            int y = (int) event.getY();

            // Removing padding and adding scroll converts view coordinates into layout
            // coordinates, so a tap on scrolled or padded text maps to the correct character.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            // When spans overlap at that offset, only the first one's URL is used.
            URLSpan[] link = buffer.getSpans(off, off, URLSpan.class);

            if (link != null && link.length != 0 ) {
                onLinkClicked(link[0].getURL());
            }
        } catch (Exception e) {}
            // The lift is always consumed, whether or not a link was hit or an exception (such as
            // a null layout before the text is laid out) was swallowed. super never sees it, so
            // the span's own onClick is not run.
            return true;
        }

        return super.onTouchEvent(widget, buffer, event);    }
}
