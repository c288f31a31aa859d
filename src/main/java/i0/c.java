package i0;

/** The extras given to a factory that makes a view model. */
public final class c {
}
