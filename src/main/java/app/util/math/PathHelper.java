/*
 * Adds one line to (forPath, baseY + y1), then closes the path's current contour.
 */
package app.util.math;

import android.graphics.Path;

public final class PathHelper {
    public static void lineToAndClose(float baseY, float y1, Path path, float forPath) {
        path.lineTo(forPath, baseY + y1);
        path.close();
    }
}
