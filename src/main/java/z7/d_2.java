/*
 * Extends SerialDescriptor with b(), a default that returns getSerialName().
 */
package z7;

/** A serial descriptor; b() is its serial name. */
public interface d_2 extends kotlinx.serialization.descriptors.SerialDescriptor {
    default String b() {
        return getSerialName();
    }
}
