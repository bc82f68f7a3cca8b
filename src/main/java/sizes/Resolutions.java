/*
 * Shared size constant of 640 by 480 pixels.
 */
package sizes;

import android.util.Size;

public final class Resolutions {
    public static final Size STANDARD = new Size(640, 480);
}
