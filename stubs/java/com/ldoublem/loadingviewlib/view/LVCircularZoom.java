// Stand-in for LVCircularZoom of loadingviewlib (com.ldoublem.loadingview, old JCenter only): the same plain dot as LVBlock.
package com.ldoublem.loadingviewlib.view;

import android.content.Context;
import android.util.AttributeSet;

public class LVCircularZoom extends LVBlock {
    public LVCircularZoom(Context context) {
        super(context);
    }

    public LVCircularZoom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
