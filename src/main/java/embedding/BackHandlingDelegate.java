/*
 * Implementations receive one boolean through setFrameworkHandlesBack, and nothing is returned.
 */
package embedding;

public interface BackHandlingDelegate {
    void setFrameworkHandlesBack(boolean frameworkHandlesBack);
}
