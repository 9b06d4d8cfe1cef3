// Stand-in for AutoScrollViewPager (me.angeldevil:autoscrollviewpager, JitPack/JCenter only): a ViewPager that moves to the next page every interval while started.
package me.angeldevil.autoscrollviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class AutoScrollViewPager extends ViewPager {
    private long interval = 3000L;
    private boolean running;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (!running || adapter == null || adapter.getCount() == 0) {
                return;
            }
            setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
            postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private double scrollFactor = 1.0;

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    /** Kept for the callers; page changes here use ViewPager's own scroll speed. */
    public double getScrollFactor() {
        return scrollFactor;
    }

    public void setScrollFactor(double scrollFactor) {
        this.scrollFactor = scrollFactor;
    }

    /** Starts with a first move after delay milliseconds. */
    public void startAutoScroll(int delay) {
        stopAutoScroll();
        running = true;
        postDelayed(next, delay);
    }

    public void stopAutoScroll() {
        running = false;
        removeCallbacks(next);
    }
}
