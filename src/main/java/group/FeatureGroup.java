/*
 * Holds each feature once, in the order it was added.
 */
package group;

import feature.Feature;

import java.util.LinkedHashSet;

public final class FeatureGroup {
    public final LinkedHashSet<Feature> features = new LinkedHashSet<>();
}
