/*
 * Tests how option sets are merged and read. The policy and config helpers build a MutableOptions
 * holding one resolution policy at a chosen priority, then freeze it into an AnalysisConfig.
 * Merging lets the owner win over the other set for plain keys, and builds the resolution policy
 * part by part, taking missing parts from the other set. Reads return the highest-priority value,
 * but lower priorities stay reachable by naming them. Absent keys give per-reader defaults, while
 * keys stored as null make some readers throw.
 */
package plugin.channel;

import static org.junit.Assert.*;

import android.util.Size;
import core.AnalysisConfig;
import core.CaptureTarget;
import core.ImmutableOptions;
import core.MutableOptions;
import core.OptionPriority;
import core.OutputOptions;
import core.UseCaseOptions;
import java.util.Set;
import org.junit.Test;
import resolution.AspectPolicy;
import resolution.ResolutionPolicy;
import resolution.SizePolicy;
import sizes.Resolutions;
import target.TargetOptions;

public class OptionsTest {
    /**
     * Both constants are checked with assertSame, so merging must keep these exact instances
     * rather than equal copies.
     */
    private static final AspectPolicy ASPECT = new AspectPolicy();
    private static final SizePolicy SMALL = new SizePolicy(new Size(320, 240));

    /**
     * Stores policy under RESOLUTION_POLICY at the given priority. A null policy is allowed and is
     * used to test merging with an empty owner part.
     */
    private static MutableOptions policy(OptionPriority priority, ResolutionPolicy policy) {
        MutableOptions options = MutableOptions.create();
        options.put(OutputOptions.RESOLUTION_POLICY, priority, policy);
        return options;
    }

    /**
     * Freezes the options through ImmutableOptions.from and wraps them in the AnalysisConfig type
     * that the PigeonHelpers readers take.
     */
    private static AnalysisConfig config(MutableOptions options) {
        return new AnalysisConfig(ImmutableOptions.from(options));
    }

    @Test
    public void defaultConfigHoldsTheAnalysisDefaults() {
        AnalysisConfig config = AnalysisDefaults.DEFAULT_CONFIG;
        assertEquals(new Size(640, 480), config.get(OutputOptions.TARGET_SIZE));
        // An empty config reads occupancy priority 0 and dynamic range UNSPECIFIED, so this 1 and
        // the SDR below come from DEFAULT_CONFIG itself.
        assertEquals(1, PigeonHelpers.getOccupancyPriority(config));
        assertEquals(0, config.get(OutputOptions.ASPECT_RATIO));
        ResolutionPolicy policy = (ResolutionPolicy) config.get(OutputOptions.RESOLUTION_POLICY);
        assertSame(AspectPolicy.DEFAULT, policy.aspect);
        assertSame(Resolutions.STANDARD, policy.size.size);
        assertEquals(DynamicRangeSpec.SDR, PigeonHelpers.getDynamicRangeOrDefault(config));
    }

    @Test
    public void mergeTakesOwnerOverOtherAndThePolicyPartByPart() {
        // The other set has an aspect part and a STANDARD size part at OPTIONAL. The owner below
        // has only the SMALL size part, at REQUIRED, with a null aspect.
        MutableOptions other = policy(OptionPriority.OPTIONAL, new ResolutionPolicy(ASPECT, new SizePolicy(Resolutions.STANDARD), null));
        other.set(OutputOptions.ASPECT_RATIO, 0);
        other.set(TargetOptions.TARGET_NAME, "base");
        MutableOptions owner = policy(OptionPriority.REQUIRED, new ResolutionPolicy(null, SMALL, null));
        owner.set(OutputOptions.ASPECT_RATIO, 1);

        // Trace: aspect comes from other because the owner's is null, size comes from the owner,
        // and the priority is the owner's REQUIRED. ASPECT_RATIO 1 comes from the owner, and
        // TARGET_NAME, set only in other, is kept.
        ImmutableOptions merged = PigeonHelpers.mergeProperties(owner, other);
        ResolutionPolicy policy = (ResolutionPolicy) merged.get(OutputOptions.RESOLUTION_POLICY);
        assertSame(ASPECT, policy.aspect);
        assertSame(SMALL, policy.size);
        assertEquals(OptionPriority.REQUIRED, merged.getPriority(OutputOptions.RESOLUTION_POLICY));
        assertEquals(1, merged.get(OutputOptions.ASPECT_RATIO));
        assertEquals("base", merged.get(TargetOptions.TARGET_NAME));
    }

    @Test
    public void mergeEdgeCases() {
        // With both sides null the result is the shared EMPTY instance, not a new empty set.
        assertSame(ImmutableOptions.EMPTY, PigeonHelpers.mergeProperties(null, null));

        ResolutionPolicy own = new ResolutionPolicy(ASPECT, SMALL, null);
        // Without another set, the owner's policy comes back as the same instance rather than a
        // rebuilt one.
        assertSame(own, PigeonHelpers.mergeProperties(policy(OptionPriority.REQUIRED, own), null)
                .get(OutputOptions.RESOLUTION_POLICY));

        ResolutionPolicy base = new ResolutionPolicy(ASPECT, SMALL, null);
        // The owner holds a null policy at ALWAYS_OVERRIDE. The value is taken from the other set,
        // but the owner's ALWAYS_OVERRIDE priority is kept.
        ImmutableOptions merged = PigeonHelpers.mergeProperties(
                policy(OptionPriority.ALWAYS_OVERRIDE, null), policy(OptionPriority.OPTIONAL, base));
        assertSame(base, merged.get(OutputOptions.RESOLUTION_POLICY));
        assertEquals(OptionPriority.ALWAYS_OVERRIDE, merged.getPriority(OutputOptions.RESOLUTION_POLICY));
    }

    @Test
    public void readsThroughAHolderEachPriorityOfAnOption() {
        MutableOptions options = MutableOptions.create();
        // set stores at OPTIONAL, as the priority set below shows, and the REQUIRED put is added
        // next to it rather than replacing it.
        options.set(TargetOptions.TARGET_NAME, "low");
        options.put(TargetOptions.TARGET_NAME, OptionPriority.REQUIRED, "high");
        AnalysisConfig config = config(options);

        assertTrue(PigeonHelpers.hasKey(config, TargetOptions.TARGET_NAME));
        // Plain reads give the REQUIRED value "high". The OPTIONAL "low" is only reached by asking
        // retrieveOption for that priority.
        assertEquals("high", PigeonHelpers.getOptionValue(config, TargetOptions.TARGET_NAME));
        assertEquals("high", PigeonHelpers.getOptionOrDefault(config, TargetOptions.TARGET_NAME, "none"));
        // getOrDefault and get on the config itself give the default or null for a key that was
        // never stored.
        assertEquals("none", config.getOrDefault(OutputOptions.TARGET_SIZE, "none"));
        assertNull(config.get(OutputOptions.TARGET_SIZE));
        assertEquals(OptionPriority.REQUIRED, PigeonHelpers.getOptionPriority(config, TargetOptions.TARGET_NAME));
        assertEquals(Set.of(OptionPriority.REQUIRED, OptionPriority.OPTIONAL),
                PigeonHelpers.getOptionPriorities(config, TargetOptions.TARGET_NAME));
        assertEquals("low", PigeonHelpers.retrieveOption(config, TargetOptions.TARGET_NAME, OptionPriority.OPTIONAL));
        // The key is listed once, even though it is stored at two priorities.
        assertEquals(Set.of(TargetOptions.TARGET_NAME), PigeonHelpers.getOptionKeysAll(config));
    }

    @Test
    public void removeKeyRemovesFromMutableOptionsAndImmutableOnesRefuse() {
        MutableOptions options = MutableOptions.create();
        options.set(TargetOptions.TARGET_NAME, "name");
        options.set(OutputOptions.ASPECT_RATIO, 1);
        // The first argument is any option source, here a lambda returning the mutable options.
        // Each key the predicate accepts is removed.
        PigeonHelpers.removeKey(() -> options, key -> key == TargetOptions.TARGET_NAME);
        assertEquals(Set.of(OutputOptions.ASPECT_RATIO), options.listOptions());
        // The same call on a frozen config throws UnsupportedOperationException instead of
        // removing anything.
        assertThrows(UnsupportedOperationException.class,
                () -> PigeonHelpers.removeKey(config(options), key -> true));
    }

    @Test
    public void useCaseOptionsReadTheirDefaultsWhenAbsent() {
        // With nothing stored, each reader falls back: null for the selector and target name, 0
        // for the int modes, false for the flags, CaptureTarget.DEFAULT, and a non-null resolution
        // selector.
        AnalysisConfig empty = config(MutableOptions.create());
        assertNull(PigeonHelpers.getCameraSelector(empty));
        assertEquals(DynamicRangeSpec.UNSPECIFIED, PigeonHelpers.getDynamicRangeOrDefault(empty));
        assertEquals(0, PigeonHelpers.getSessionType(empty));
        assertEquals(0, PigeonHelpers.getPreviewStabilizationMode(empty));
        assertSame(CaptureTarget.DEFAULT, PigeonHelpers.getNonNullTarget(empty));
        assertEquals(0, PigeonHelpers.getOccupancyPriority(empty));
        assertNotNull(PigeonHelpers.getResolutionSelectorOrDefault(empty));
        assertNull(PigeonHelpers.getTargetName(empty));
        assertEquals("none", PigeonHelpers.getTargetNameOrDefault(empty, "none"));
        assertEquals(0, PigeonHelpers.getVideoStabilizationMode(empty));
        assertFalse(PigeonHelpers.isHighResolutionDisabled(empty));
        assertFalse(PigeonHelpers.isZslDisabled(empty));
        assertFalse(PigeonHelpers.isStrictResolution(empty));
    }

    @Test
    public void storedNullsFailWhereTheReadersSaySo() {
        MutableOptions options = MutableOptions.create();
        // A key stored as null is present, so its default is not used. The int and non-null
        // readers then throw NullPointerException instead of returning a value.
        options.set(UseCaseOptions.SESSION_TYPE, null);
        options.set(UseCaseOptions.CAPTURE_TARGET, null);
        AnalysisConfig config = config(options);
        assertThrows(NullPointerException.class, () -> PigeonHelpers.getSessionType(config));
        assertThrows(NullPointerException.class, () -> PigeonHelpers.getNonNullTarget(config));
    }
}
