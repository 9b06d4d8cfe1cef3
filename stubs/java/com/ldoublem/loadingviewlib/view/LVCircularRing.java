// Stand-in for LVCircularRing of loadingviewlib (com.ldoublem.loadingview, old JCenter only): the same plain dot as LVBlock.
package com.ldoublem.loadingviewlib.view;

import android.content.Context;
import android.util.AttributeSet;

public class LVCircularRing extends LVBlock {
    public LVCircularRing(Context context) {
        super(context);
    }

    public LVCircularRing(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
