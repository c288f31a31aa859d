/*
 * Lists the log intents; their declared order fixes each ordinal, which f0_2 uses as an array
 * index.
 */
package z3;

/** What a log line is for; z3.f0_2 gives each its level's branch. */
public enum d0 {
    DEBUG, RC_ERROR, WARNING, INFO
}
