// Stand-in for an image-download SDK's result (renamed package; the SDK is not served): the bitmap, its source kind and the time taken.
package downloads;

import android.graphics.Bitmap;

public class DecodedBitmap {
    public final Bitmap bitmap;
    public final int source;
    public final long takenMillis;

    public DecodedBitmap(Bitmap bitmap, int source, long takenMillis) {
        this.bitmap = bitmap;
        this.source = source;
        this.takenMillis = takenMillis;
    }
}
