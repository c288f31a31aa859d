package hashing;

public final class Hasher {
    public static final HasherCompanion Companion = new HasherCompanion();
}
