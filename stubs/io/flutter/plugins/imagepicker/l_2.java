// Stand-in for the image picker plugin's host API; the host implements it.
package io.flutter.plugins.imagepicker;

import java.util.List;

public interface l_2 {
    Object pickImages(List<Object> args);

    Object pickVideos(List<Object> args);

    Object pickMedia(List<Object> args);

    Object retrieveLostResults();
}
