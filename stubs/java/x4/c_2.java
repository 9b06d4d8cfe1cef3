// Stand-in for the downloader library (Justson Downloader, JitPack only): its entry point. It
// fetches a URL into a file on a background thread with HttpURLConnection and reports to the
// listener on the main thread.
package x4;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class c_2 {
    public static final c_2 b = new c_2();

    public Request b(Context context) {
        return new Request(context);
    }

    /** One download being set up: z holds the task, h names the file, a starts it. */
    public static class Request {
        public final o_2 z = new h_2();
        private final Context context;
        private String fileName;

        Request(Context context) {
            this.context = context;
        }

        public Request h(String fileName) {
            this.fileName = fileName;
            return this;
        }

        public void a(e_2 listener) {
            String name = fileName != null && !fileName.isEmpty() ? fileName : Uri.parse(z.E).getLastPathSegment();
            File dir = context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir();
            download(z.E, new File(dir, name == null ? "download" : name), listener, z);
        }
    }

    /**
     * Fetches url into destination (from the server the setting quaralix.server names, as the app's
     * clients do); listener.b gets a null error on success and the file's address either way; texts
     * the server leaves out reach the listener empty.
     */
    public static void download(final String url, final File destination, final e_2 listener, final o_2 extra) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Throwable error = null;
            try {
                String server = System.getProperty("quaralix.server");
                URL from = new URL(url);
                if (server != null) from = new URL(new URL(server), from.getFile());
                HttpURLConnection connection = (HttpURLConnection) from.openConnection();
                long length = connection.getContentLengthLong();
                String disposition = connection.getHeaderField("Content-Disposition");
                String type = connection.getContentType();
                main.post(() -> listener.a(url, "", disposition == null ? "" : disposition, type == null ? "" : type, length, extra));
                if (destination.getParentFile() != null) destination.getParentFile().mkdirs();
                long start = System.currentTimeMillis();
                long done = 0;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(destination)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                        done += n;
                    }
                }
                final long total = done;
                main.post(() -> listener.c(url, total, length, System.currentTimeMillis() - start));
            } catch (Throwable t) {
                error = t;
            }
            final Throwable result = error;
            main.post(() -> listener.b(result, Uri.fromFile(destination), url, extra));
        }, "download").start();
    }
}
