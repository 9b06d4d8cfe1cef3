// Stand-in for the downloader library (Justson Downloader, JitPack only): its entry point. It
// fetches a URL on a background thread with HttpURLConnection into the app's Documents folder
// (files/Documents), named as the server's Content-Disposition names it, else by the name set,
// else by the address's last part, and reports to the listener on the main thread.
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
            fetch(z.E, new File(context.getFilesDir(), "Documents"), fileName, true, listener, z);
        }
    }

    /**
     * Fetches url into destination, as named (from the server the setting quaralix.server names, as the app's
     * clients do); listener.b gets a null error on success and the file's address either way; texts
     * the server leaves out reach the listener empty.
     */
    public static void download(final String url, final File destination, final e_2 listener, final o_2 extra) {
        fetch(url, destination.getParentFile(), destination.getName(), false, listener, extra);
    }

    /** Fetches url into folder under name (with serverNames, the server's file name comes first). */
    private static void fetch(final String url, final File folder, final String name, final boolean serverNames, final e_2 listener, final o_2 extra) {
        final Handler main = new Handler(Looper.getMainLooper());
        final File[] file = {new File(folder, name == null ? "download" : name)};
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
                String named = disposition == null || !serverNames ? null : disposition.replaceAll(".*filename=\"?([^\";]+)\"?.*", "$1");
                String given = name == null || name.isEmpty() ? Uri.parse(url).getLastPathSegment() : name;
                file[0] = new File(folder, named != null && !named.equals(disposition) ? named : given == null ? "download" : given);
                main.post(() -> listener.a(url, "", disposition == null ? "" : disposition, type == null ? "" : type, length, extra));
                if (folder != null) folder.mkdirs();
                long start = System.currentTimeMillis();
                long done = 0;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file[0])) {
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
            main.post(() -> listener.b(result, Uri.fromFile(file[0]), url, extra));
        }, "download").start();
    }
}
