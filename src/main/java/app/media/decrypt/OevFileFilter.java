package app.media.decrypt;

import java.io.File;
import java.io.FilenameFilter;

public final class OevFileFilter implements FilenameFilter {

    public final String[] extensions;

    public OevFileFilter(String[] extension) {
        this.extensions = extension;
    }

    /**
     * The assignment runs only for names ending in .oev, because && short-circuits. extensions[0]
     * ends up holding the last match in listing order.
     */
    @Override
    public final boolean accept(File dir, String name) {
        // accept only *.oev files and keep the matched name
        return name.toLowerCase().endsWith(".oev") && (extensions[0] = name) != null;
    }
}
