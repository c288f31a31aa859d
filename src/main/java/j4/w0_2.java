/*
 * Holds one static serializer, built when the class loads, for maps from String keys to BlobEntry
 * values. It combines the built-in String serializer with BlobEntry's own serializer.
 */
package j4;

import app.remoteconfig.BlobEntry;
import kotlin.jvm.internal.StringCompanionObject;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

public final class w0_2 {
    /** The serializer of a snapshot's entries. */
    public static final KSerializer a = BuiltinSerializersKt.MapSerializer(
            BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE), BlobEntry.Companion.serializer());
}
