/*
 * Empty final class with no state and no methods.
 */
package core;

public final class SessionResult {
}
