/*
 * Wraps an ImmutableOptions as a use-case config. getConfig hands back the wrapped options as they
 * are, while every Config query passes this object and the key, or the matcher, to a PigeonHelpers
 * static method and returns that method's answer unchanged.
 */
package core;

import plugin.channel.PigeonHelpers;
import usecase.OptionMatcher;

import java.util.Set;

/** The image analysis config: reads its options through PigeonHelpers. */
public final class AnalysisConfig implements UseCaseOptions {
    /**
     * May be a plain ImmutableOptions, whose remove throws, or a MutableOptions, whose remove
     * drops keys.
     */
    private final ImmutableOptions options;

    public AnalysisConfig(ImmutableOptions options) {
        this.options = options;
    }

    @Override
    public Config getConfig() {
        return options;
    }

    @Override
    public boolean containsOption(Option key) {
        // This class adds no null or default handling of its own; each answer here and below is
        // whatever the helper returns.
        return PigeonHelpers.hasKey(this, key);
    }

    @Override
    public Object get(Option key) {
        return PigeonHelpers.getOptionValue(this, key);
    }

    @Override
    public Object getOrDefault(Option key, Object defaultValue) {
        return PigeonHelpers.getOptionOrDefault(this, key, defaultValue);
    }

    @Override
    public OptionPriority getPriority(Option key) {
        return PigeonHelpers.getOptionPriority(this, key);
    }

    @Override
    public Set<OptionPriority> getPriorities(Option key) {
        return PigeonHelpers.getOptionPriorities(this, key);
    }

    @Override
    public Object getWithPriority(Option key, OptionPriority priority) {
        return PigeonHelpers.retrieveOption(this, key, priority);
    }

    @Override
    public Set<Option> listOptions() {
        return PigeonHelpers.getOptionKeysAll(this);
    }

    @Override
    public void remove(OptionMatcher matcher) {
        PigeonHelpers.removeKey(this, matcher);
    }
}
