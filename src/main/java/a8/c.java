package a8;

/** A decoder. */
public interface c extends kotlinx.serialization.encoding.Decoder {
}
