/*
 * Runs PigeonHelpers.isFeatureGroupSupported under Robolectric, so ShadowLog captures Android Log
 * calls. The tests check both the returned boolean and what was logged under the
 * CameraInfoInternal tag. A Flag is a feature whose support is fixed and whose toString is its
 * name, which makes log messages predictable.
 */
package plugin.channel;

import static org.junit.Assert.*;

import android.util.Log;
import core.SessionSpec;
import feature.Feature;
import group.FeatureGroup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;
import target.ConfigException;

@RunWith(RobolectricTestRunner.class)
public class FeatureGroupTest {
    /**
     * All Flags share one class while each lambda has its own, so two Flags put one class in the
     * group twice, the case FeatureResolver.resolve rejects with ConfigException.
     */
    private record Flag(String name, boolean supported) implements Feature {
        @Override
        public boolean isSupported(CameraDetails camera, SessionSpec spec) {
            return supported;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    private static boolean supported(Feature... features) {
        FeatureGroup group = new FeatureGroup();
        for (Feature feature : features) {
            group.features.add(feature);
        }
        // The camera is a lambda that ignores updates, and the spec is null.
        return PigeonHelpers.isFeatureGroupSupported(useCase -> { }, group, null);
    }

    private static LogItem lastLog() {
        // Returns the first entry logged under the tag; each test below expects a single entry.
        return ShadowLog.getLogsForTag("CameraInfoInternal").get(0);
    }

    @Test
    public void supportedFeaturesOfDifferentClassesAreSupported() {
        assertTrue(supported(new Flag("hdr", true), (camera, spec) -> true));
        assertTrue(ShadowLog.getLogsForTag("CameraInfoInternal").isEmpty());
    }

    @Test
    public void anUnsupportedFeatureIsLogged() {
        assertFalse(supported((camera, spec) -> true, new Flag("hdr", false)));
        assertEquals(Log.INFO, lastLog().type);
        assertEquals("hdr is not supported.", lastLog().msg);
    }

    @Test
    public void groupsThatDoNotResolveAreWarned() {
        // Both features are Flags and both are supported, so the group fails only on the
        // one-class-twice rule, logged as a warning.
        assertFalse(supported(new Flag("hdr", true), new Flag("fps60", true)));
        assertEquals(Log.WARN, lastLog().type);
        assertTrue(lastLog().throwable instanceof ConfigException);

        // Cleared so the next lookup reads this case's entry and not the earlier warning.
        ShadowLog.clear();
        // An empty group, which FeatureResolver.resolve rejects with IllegalArgumentException; the
        // warning carries that exception.
        assertFalse(supported());
        assertTrue(lastLog().throwable instanceof IllegalArgumentException);
    }
}
