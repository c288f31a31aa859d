/*
 * Returns the Bundle to store when state is saved.
 */
package n0;

import android.os.Bundle;

/** Gives the state to save. */
public interface d_2 {
    Bundle a();
}
