package in.quaralix.prep.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The pager of banners, tips and solution pages. */
public class LoopViewPager extends ViewPager {
    public LoopViewPager(Context context) {
        super(context);
    }

    public LoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * ViewPager keeps its first-layout state private; callers clear this before a jump. With the
     * jump below always done through setCurrentItem, nothing reads it.
     */
    public boolean firstLayout = true;

    /** Moves to item; always and velocity (ViewPager's internal arguments) are not used. */
    public void setCurrentItemInternal(int item, boolean smoothScroll, boolean always, int velocity) {
        setCurrentItem(item, smoothScroll);
    }
}
