/*
 * Five levels, declared from VERBOSE up to ERROR, so ordinal order follows that sequence.
 */
package sdk;

public enum LogLevel {
    VERBOSE, DEBUG, INFO, WARN, ERROR
}
