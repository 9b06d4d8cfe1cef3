package app.discuss.ui;

import android.content.Context;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

/** Tints a post's action icons in the colour of the day or night theme. */
public final class ImageTints {
    private ImageTints() {
    }

    public static void apply(Context context, int colorId, ImageView image) {
        image.setColorFilter(ContextCompat.getColor(context, colorId));
    }
}
