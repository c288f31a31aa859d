/*
 * The constructor is private, so S is the only way to make a key. Each call makes a new object,
 * and equality is identity.
 */
package f2;

/** The key of a subscriber attribute. */
public final class a_2 {
    public final String name;

    private a_2(String name) {
        this.name = name;
    }

    /** The key that the backend names so. */
    public static a_2 S(String backendName) {
        return new a_2(backendName);
    }
}
