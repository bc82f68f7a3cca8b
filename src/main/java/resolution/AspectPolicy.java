/*
 * Stateless policy; DEFAULT is one shared instance of it.
 */
package resolution;

public final class AspectPolicy {
    public static final AspectPolicy DEFAULT = new AspectPolicy();

    public AspectPolicy() {
    }
}
