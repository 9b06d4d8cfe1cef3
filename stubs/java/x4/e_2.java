// Stand-in for the downloader library (Justson Downloader, JitPack only): the listener adapter that
// a download reports to. a = started, c = progress, b = finished (error null on success).
package x4;

import android.net.Uri;

public abstract class e_2 {
    public void a(String url, String userAgent, String contentDisposition, String mimeType, long contentLength, o_2 extra) {
    }

    public void c(String url, long downloaded, long length, long usedTime) {
    }

    public boolean b(Throwable error, Uri uri, String url, o_2 extra) {
        return false;
    }
}
