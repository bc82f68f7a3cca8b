// Stand-in for the image picker plugin's message codec.
package io.flutter.plugins.imagepicker;

import conversion.Converter;

public final class u_2 extends Converter {
    public static final u_2 d = new u_2();
}
