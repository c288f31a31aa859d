package r3;

/** The state of a reward result. */
public interface t_2 {
}
