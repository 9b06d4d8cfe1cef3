// Stand-in for com.ldoublem:loadingviewlib's LVBlock (JitPack only): a plain view that shows a
// solid block while loading is displayed.
package com.ldoublem.loadingviewlib.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class LVBlock extends View {
    public LVBlock(Context context) {
        this(context, null);
    }

    public LVBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#1E88E5"));
    }
}
