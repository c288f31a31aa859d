package l7;

/** A sequence of values. */
public interface g_2 extends kotlin.sequences.Sequence<Object> {
}
