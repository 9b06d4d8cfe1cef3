// Stand-in for LVCircularJump of loadingviewlib (com.ldoublem.loadingview, old JCenter only): the same plain dot as LVBlock.
package com.ldoublem.loadingviewlib.view;

import android.content.Context;
import android.util.AttributeSet;

public class LVCircularJump extends LVBlock {
    public LVCircularJump(Context context) {
        super(context);
    }

    public LVCircularJump(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
