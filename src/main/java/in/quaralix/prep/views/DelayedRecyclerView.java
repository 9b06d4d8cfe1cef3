package in.quaralix.prep.views;

import android.content.Context;
import android.util.AttributeSet;

/** The same slowed-fling list under the name some screens import. */
public class DelayedRecyclerView extends in.quaralix.prep.obviren.utils.DelayedRecyclerView {
    public DelayedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
