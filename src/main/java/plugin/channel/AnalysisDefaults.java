/*
 * Builds the default analysis configuration once, when the class loads. It sets a 640x480 target
 * size, occupancy priority 1, aspect ratio 0, a resolution policy made from the default aspect
 * policy and standard resolutions, and SDR dynamic range, then freezes them into immutable
 * options.
 */
package plugin.channel;

import core.AnalysisConfig;
import core.ImmutableOptions;
import core.InputOptions;
import core.MutableOptions;
import core.OutputOptions;
import core.UseCaseOptions;
import resolution.AspectPolicy;
import resolution.ResolutionPolicy;
import resolution.SizePolicy;
import sizes.Resolutions;
import usecase.UseCaseBuilder;

import android.util.Size;

public final class AnalysisDefaults {

    public static final AnalysisConfig DEFAULT_CONFIG;

    static {
        DynamicRangeSpec analysisDynamicRange = DynamicRangeSpec.SDR;

        ResolutionPolicy resolutionSelector = new ResolutionPolicy(AspectPolicy.DEFAULT, new SizePolicy(Resolutions.STANDARD), null);

        UseCaseBuilder cfgBuilder = new UseCaseBuilder(1);
        MutableOptions options = cfgBuilder.options;
        options.set(OutputOptions.TARGET_SIZE, new Size(640, 480));
        options.set(UseCaseOptions.OCCUPANCY_PRIORITY, 1);
        options.set(OutputOptions.ASPECT_RATIO, 0);
        options.set(OutputOptions.RESOLUTION_POLICY, resolutionSelector);

        // The range is fixed to SDR just above, so this check cannot throw as written; it rejects
        // any other range assigned there.
        if (!analysisDynamicRange.equals(DynamicRangeSpec.SDR)) {
            throw new UnsupportedOperationException(
                    "ImageAnalysis currently only supports SDR");
        }
        options.set(InputOptions.DYNAMIC_RANGE, analysisDynamicRange);

        DEFAULT_CONFIG = new AnalysisConfig(ImmutableOptions.from(options));
    }
}
