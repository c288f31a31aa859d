package b8;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class p0_2 {
    /** The hash of a descriptor from its name, type parameters and elements. */
    public static int e(SerialDescriptor descriptor, SerialDescriptor[] typeParameters) {
        return kotlinx.serialization.internal.PluginGeneratedSerialDescriptorKt.hashCodeImpl(descriptor, typeParameters);
    }
}
