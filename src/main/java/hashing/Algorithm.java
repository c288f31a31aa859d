/*
 * One constant, SHA256, stores the standard name that javaName returns unchanged.
 */
package hashing;

public enum Algorithm {
    SHA256("SHA-256");

    private final String name;

    Algorithm(String name) {
        this.name = name;
    }

    /** The algorithm's name for MessageDigest. */
    public String javaName() {
        return name;
    }
}
