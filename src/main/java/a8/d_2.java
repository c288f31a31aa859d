package a8;

/** An encoder. */
public interface d_2 extends kotlinx.serialization.encoding.Encoder {
}
