package in.quaralix.prep.utils;

import android.content.Context;
import android.util.AttributeSet;

/** The same web view under the name some screens import. */
public class QuaraLixWebView extends in.quaralix.prep.views.QuaraLixWebView {
    public QuaraLixWebView(Context context) {
        super(context);
    }

    public QuaraLixWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
