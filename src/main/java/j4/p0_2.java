/*
 * Each constant fixes its snake-case key when it is declared, and a() returns that key unchanged.
 */
package j4;

/** A remote-config topic; a() is its key. */
public enum p0_2 {
    CheckpointRules("checkpoint_rules"),
    UiConfig("ui_config"),
    Workflows("workflows");

    private final String key;

    p0_2(String key) {
        this.key = key;
    }

    public String a() {
        return key;
    }
}
