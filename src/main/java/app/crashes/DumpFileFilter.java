/*
 * Filename filter that accepts names ending in ".dmp", case-sensitively, so "crash.dmp" passes and
 * "crash.DMP" does not.
 */
package app.crashes;

import com.microsoft.appcenter.crashes.Crashes;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts minidump files.
 */
public class DumpFileFilter implements FilenameFilter {

    public DumpFileFilter(Crashes crashes) {
    }

    @Override
    public boolean accept(File dir, String filename) {
        return filename.endsWith(".dmp");
    }
}
