package blockstore;

/** The settings a service client was built with. */
public final class ClientSettings {
}
