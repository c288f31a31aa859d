package hashing;

public final class HasherCompanion {
}
