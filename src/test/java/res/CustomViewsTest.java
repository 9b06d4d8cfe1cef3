/*
 * Exercises three custom views with Robolectric, driven by synthetic touch events and clicks: an
 * expandable text view, a view pager held to one swipe direction, and a looping date wheel. Each
 * test builds its view on the themed context, adds a listener that appends to a local list, drives
 * the view, and then compares the view's state and the recorded list. The event helper gives every
 * event the current uptime, so each gesture looks fresh to the view.
 */
package res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.appcompat.view.ContextThemeWrapper;

import com.quaralix.lib.timer.datewheeler.DateLoopView;

import hn.SwipeDirection;
import in.quaralix.prep.R;
import in.quaralix.prep.utils.ExpandableTextView;
import in.quaralix.prep.views.DirectionRestrictionViewpager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CustomViewsTest {
    /**
     * Views are built on this wrapper so that theme attributes they read resolve against
     * R.style.AppTheme rather than the bare application.
     */
    private final ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

    /**
     * Builds a single-pointer event at horizontal position x with y fixed at 10. Down time and
     * event time are both the current uptime, and meta state is 0. The events are never recycled.
     */
    private static MotionEvent event(int action, float x) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, 10f, 0);
    }

    @Test
    public void expandableTextTogglesOnTapAndTellsTheListener() {
        ExpandableTextView view = new ExpandableTextView(context);
        List<Boolean> states = new ArrayList<>();
        view.setOnStateChangeListener(states::add);
        // A fresh view shows 3 lines. The first click expands it to Integer.MAX_VALUE and the
        // second collapses it back. The listener records false for the expanding click and true
        // for the collapsing one.
        assertEquals(3, view.getMaxLines());
        view.performClick();
        assertEquals(Integer.MAX_VALUE, view.getMaxLines());
        view.performClick();
        assertEquals(3, view.getMaxLines());
        assertEquals(List.of(false, true), states);
    }

    @Test
    public void restrictedPagerBlocksTheOtherDirectionAndReportsSwipes() {
        DirectionRestrictionViewpager pager = new DirectionRestrictionViewpager(context);
        List<String> swipes = new ArrayList<>();
        pager.setSwipeListener(new DirectionRestrictionViewpager.OnSwipeListener() {
            @Override
            public void onSwipeNext() {
                swipes.add("next");
            }

            @Override
            public void onSwipePrevious() {
                swipes.add("previous");
            }
        });
        // With only LEFT allowed, a move from x 50 to 80 goes rightward, and the pager refuses the
        // event by returning false.
        pager.setAllowedSwipeDirection(SwipeDirection.LEFT);
        pager.onTouchEvent(event(MotionEvent.ACTION_DOWN, 50f));
        assertFalse(pager.onTouchEvent(event(MotionEvent.ACTION_MOVE, 80f)));

        // With the callback on, a down at 50 and an up at 20 (30 px leftward) should report next.
        // A down at 20 and an up at 60 (40 px rightward) should report previous.
        pager.setSwipeCallback(true);
        pager.onTouchEvent(event(MotionEvent.ACTION_DOWN, 50f));
        pager.onTouchEvent(event(MotionEvent.ACTION_UP, 20f));
        pager.onTouchEvent(event(MotionEvent.ACTION_DOWN, 20f));
        pager.onTouchEvent(event(MotionEvent.ACTION_UP, 60f));
        assertEquals(List.of("next", "previous"), swipes);

        // With paging off, even a down event is refused and no listener call follows, so the list
        // keeps only the two earlier swipes.
        pager.setPagingEnabled(false);
        assertFalse(pager.onTouchEvent(event(MotionEvent.ACTION_DOWN, 50f)));
        assertTrue(swipes.size() == 2);
    }

    @Test
    public void dateWheelWrapsOnlyWhenLoopingAndReportsTheLabelLeftSelected() {
        DateLoopView wheel = new DateLoopView(context);
        // The wheel has three labels and is laid out at 100 by 100 before any touch is sent.
        wheel.setArrayList(new ArrayList<>(List.of("Jan", "Feb", "Mar")));
        wheel.layout(0, 0, 100, 100);
        List<Integer> picked = new ArrayList<>();
        wheel.setListener(picked::add);

        // The down comes from the helper at y 10. The up is built by hand at y 30 with time 0.
        // With looping on, this gesture ends on index 2, the last of the three labels, and the
        // listener receives that 2.
        wheel.onTouchEvent(event(MotionEvent.ACTION_DOWN, 0f));
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 30f, 0));
        assertEquals(2, wheel.getSelectedItem());

        // With looping off and the position reset to 0, the same gesture stays at 0. The listener
        // therefore records 2 and then 0.
        wheel.setLoop(false);
        wheel.setInitPosition(0);
        wheel.onTouchEvent(event(MotionEvent.ACTION_DOWN, 0f));
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 30f, 0));
        assertEquals(0, wheel.getSelectedItem());
        assertEquals(List.of(2, 0), picked);
    }
}
