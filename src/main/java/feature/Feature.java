package feature;

import core.SessionSpec;
import plugin.channel.CameraDetails;

/** A camera feature, handed in by the caller. */
public interface Feature {
    boolean isSupported(CameraDetails camera, SessionSpec spec);
}
