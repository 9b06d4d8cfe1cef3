// Stand-in for an image-download SDK's decoder interface (renamed package; the SDK is not served): decodes one response into a bitmap.
package decoding;

import downloads.DecodedBitmap;

import java.io.InputStream;
import java.net.HttpURLConnection;

public interface BitmapDecoder {
    DecodedBitmap decodeGzipBitmap(InputStream inputStream, HttpURLConnection connection, long startMillis);
}
