package util;

import core.SessionSpec;
import feature.Feature;
import group.FeatureGroup;
import plugin.channel.CameraDetails;
import target.ConfigException;

import java.util.HashSet;
import java.util.Set;

public final class FeatureResolver {
    /** Resolves the group as a whole: two features of one class would set the same thing twice. */
    public static void resolve(CameraDetails camera, FeatureGroup group, SessionSpec spec) throws ConfigException {
        if (group.features.isEmpty()) {
            throw new IllegalArgumentException("Feature group is empty");
        }
        Set<Class<?>> kinds = new HashSet<>();
        for (Feature feature : group.features) {
            if (!kinds.add(feature.getClass())) {
                throw new ConfigException("More than one " + feature.getClass().getName() + " in the group");
            }
        }
    }
}
