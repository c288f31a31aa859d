/*
 * Only stores the print job it renders, fixed at construction.
 */
package printing;

/** Renders a print job's HTML. */
public final class HtmlRenderer {
    public final PrintJob job;

    public HtmlRenderer(PrintJob job) {
        this.job = job;
    }
}
