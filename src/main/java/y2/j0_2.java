/*
 * Holds the file given at construction for J() to delete later; File.delete reports failure by
 * returning false rather than throwing, and J returns nothing.
 */
package y2;

import java.io.File;

/** Looks after the diagnostics file; J() deletes it. */
public final class j0_2 {
    private final File file;

    public j0_2(File file) {
        this.file = file;
    }

    public void J() {
        file.delete();
    }
}
