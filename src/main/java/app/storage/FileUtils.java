/*
 * Helpers for deleting a file tree and for reading or writing a text file in one call. Deletion
 * goes depth-first. Reading rejoins lines with the platform separator and returns null on any I/O
 * failure. Writing skips content that is blank.
 */
package app.storage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class FileUtils {
    @SuppressLint("StaticFieldLeak")
    public static Context appContext;

    /**
     * Children are deleted before their parent because a directory must be empty before it can be
     * deleted. Child results are ignored, so a child that fails to delete leaves the parent in
     * place and this method returns false.
     */
    public static boolean deleteRecursive(File fileOrDirectory) {
        File[] children = fileOrDirectory.listFiles();
        if (children != null) {
            for (File child : children)
                deleteRecursive(child);
        }
        return fileOrDirectory.delete();
    }

    public static String readFileText(File txtFile) {
        try {
            BufferedReader txtReader = new BufferedReader(new FileReader(txtFile));
            StringBuilder sb;
            try {
                // Lines are rejoined with the platform separator, not the file's own line endings,
                // and no trailing separator is added. For example, "a\r\nb\n" reads back as "a" +
                // NL + "b".
                final String NL = System.getProperty("line.separator");
                sb = new StringBuilder();
                String line = txtReader.readLine();
                if (line != null) {
                    sb.append(line);
                    while ((line = txtReader.readLine()) != null) {
                        sb.append(NL).append(line);
                    }
                }
            } finally {
                txtReader.close();
            }
            return sb.toString();
        } catch (IOException e) {
            txtFile.getAbsolutePath();
            // A null result stands for any read failure, including a missing file, because
            // FileReader throws FileNotFoundException, which is an IOException.
            return null;
        }
    }

    public static void writeFileText(File txtFile, String content) throws IOException {
        // Null, empty or whitespace-only content returns without opening the file, so its existing
        // contents stay. Any other content truncates and overwrites the file.
        if (TextUtils.isEmpty(content) || TextUtils.getTrimmedLength(content) <= 0) {
            return;
        }
        BufferedWriter writer = new BufferedWriter(new FileWriter(txtFile));
        try {
            writer.write(content);
        } finally {
            if (null != writer) writer.close();
        }
    }
}
