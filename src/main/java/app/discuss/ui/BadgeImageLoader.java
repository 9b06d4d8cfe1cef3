package app.discuss.ui;

import android.content.Context;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

/** Shows a badge level's drawable in the badge image of a post or a ranking row. */
public final class BadgeImageLoader {
    private BadgeImageLoader() {
    }

    public static void load(Context context, int drawableId, ImageView image) {
        image.setImageDrawable(ContextCompat.getDrawable(context, drawableId));
    }
}
