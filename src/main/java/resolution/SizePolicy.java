/*
 * Wraps one Android Size, fixed at construction.
 */
package resolution;

import android.util.Size;

public final class SizePolicy {
    public final Size size;

    public SizePolicy(Size size) {
        this.size = size;
    }
}
