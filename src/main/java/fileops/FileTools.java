package fileops;

import java.io.File;

public final class FileTools {
    public static boolean deleteTree(File file) {
        return kotlin.io.FilesKt.deleteRecursively(file);
    }
}
