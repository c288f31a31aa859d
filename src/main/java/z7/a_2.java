/*
 * Holds a mutable public annotation list b, which stays null until someone assigns it.
 */
package z7;

import java.util.List;

/** The builder of a class descriptor; b holds its annotations. */
public final class a_2 {
    public List b;
}
