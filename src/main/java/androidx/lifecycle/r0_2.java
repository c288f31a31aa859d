package androidx.lifecycle;

/** A view model: its owner's store keeps it for as long as the owner lives. */
public abstract class r0_2 {
}
