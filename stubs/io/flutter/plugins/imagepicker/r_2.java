// Stand-in for the image picker plugin's channel handler: index 0..3 calls pickImages,
// pickVideos, pickMedia, retrieveLostResults and replies with the result.
package io.flutter.plugins.imagepicker;

import channels.MessageChannel;

import java.util.List;

public final class r_2 implements MessageChannel.Handler {
    private final l_2 api;
    private final int index;

    public r_2(l_2 api, int index) {
        this.api = api;
        this.index = index;
    }

    @Override
    public Object onMessage(Object message) {
        List<Object> args = (List<Object>) message;
        return switch (index) {
            case 0 -> api.pickImages(args);
            case 1 -> api.pickVideos(args);
            case 2 -> api.pickMedia(args);
            case 3 -> api.retrieveLostResults();
            default -> throw new IllegalArgumentException("No method at index " + index);
        };
    }
}
