// Stand-in for the downloader library's builder API (Justson Downloader, JitPack only): downloads
// one URL into the given file and reports to the listener (see x4.c_2).
package download;

import android.content.Context;

import java.io.File;

import x4.c_2;
import x4.e_2;
import x4.h_2;

public class DownloadHelper {
    private static final DownloadHelper INSTANCE = new DownloadHelper();

    public static DownloadHelper getInstance() {
        return INSTANCE;
    }

    public Builder builderFor(Context context) {
        return new Builder();
    }

    public static class Builder {
        private final h_2 task = new h_2();
        private File destination;

        public Builder setRequestUrl(String url) {
            task.E = url;
            return this;
        }

        public Builder setDestination(File destination) {
            this.destination = destination;
            return this;
        }

        public Builder setNotificationVisibility(boolean visible) {
            task.b0 = visible;
            return this;
        }

        public Builder setIsRoamingAllowed(boolean allowed) {
            return this;
        }

        public Builder setIsResumable(boolean resumable) {
            return this;
        }

        public Builder setIsMeteredAllowed(boolean allowed) {
            return this;
        }

        public void start(e_2 listener) {
            c_2.download(task.E, destination, listener, task);
        }
    }
}
