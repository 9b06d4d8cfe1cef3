// Stand-in for EasyFlipView (com.wajahatkarim:EasyFlipView): a frame of two faces; flipTheView shows the other face, no animation.
package com.wajahatkarim3.easyflipview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class EasyFlipView extends FrameLayout {
    private boolean backSide;

    public EasyFlipView(Context context) {
        super(context);
    }

    public EasyFlipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        show();
    }

    /** The last child is the front face, the first the back, as in the library. */
    public void flipTheView() {
        backSide = !backSide;
        show();
    }

    private void show() {
        int n = getChildCount();
        if (n < 2) {
            return;
        }
        getChildAt(n - 1).setVisibility(backSide ? View.GONE : View.VISIBLE);
        getChildAt(0).setVisibility(backSide ? View.VISIBLE : View.GONE);
    }
}
