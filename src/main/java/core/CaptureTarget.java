/*
 * Stateless class; DEFAULT is one shared instance of it.
 */
package core;

public final class CaptureTarget {
    public static final CaptureTarget DEFAULT = new CaptureTarget();
}
