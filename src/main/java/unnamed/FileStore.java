/*
 * Moves the saved config text between disk and memory as UTF-8. read() turns any failure into
 * EMPTY, while write() creates missing parent folders and reports failures as IOException.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Reads and writes the saved config file as UTF-8 text.
 */
public class FileStore {

    /** The file's text, or EMPTY when it is missing or unreadable. */
    public static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return AdConstants.EMPTY;
        }
    }

    public static void write(String path, String content) throws IOException {
        final File file = new File(path);
        final File parent = file.getParentFile();
        // getParentFile() is null for a bare file name, which needs no folder; mkdirs() returning
        // false with the folder still absent stops the write.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            throw new IOException("cannot create " + parent);
        }
        // Files.write with no options creates the file or truncates an existing one, so the old
        // text is replaced whole.
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
    }
}
