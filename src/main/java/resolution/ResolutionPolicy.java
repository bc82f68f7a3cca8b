/*
 * Bundles an aspect policy, a size policy and a Mapper filter, all fixed at construction.
 */
package resolution;

import util.Mapper;

public final class ResolutionPolicy {
    public final AspectPolicy aspect;
    public final SizePolicy size;
    public final Mapper filter;

    public ResolutionPolicy(AspectPolicy aspect, SizePolicy size, Mapper filter) {
        this.aspect = aspect;
        this.size = size;
        this.filter = filter;
    }
}
