/*
 * Keeps options in a map from key to a TreeMap of priority to value: keys stay in insertion order
 * and each key's priorities stay in enum order, highest first. Reads take the first TreeMap entry,
 * so the highest priority held wins. from and putAll copy another Config one priority at a time
 * through store, and remove always throws; MutableOptions is the subclass that adds writes.
 */
package core;

import usecase.OptionMatcher;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class ImmutableOptions implements Config {
    /**
     * One shared instance, for which containsOption is false and get is null for any key.
     */
    public static final ImmutableOptions EMPTY = new ImmutableOptions();

    /**
     * Option defines no equals, so keys match by identity and two Options with the same id are
     * different keys.
     */
    final Map<Option, TreeMap<OptionPriority, Object>> values = new LinkedHashMap<>();

    ImmutableOptions() {
    }

    /** Copies every option of config at every priority it holds. */
    public static ImmutableOptions from(Config config) {
        ImmutableOptions copy = new ImmutableOptions();
        copy.putAll(config);
        return copy;
    }

    final void putAll(Config config) {
        for (Option key : config.listOptions()) {
            // Each listed key here holds at least one priority, because store always puts one and
            // removal drops whole keys.
            for (OptionPriority priority : config.getPriorities(key)) {
                store(key, priority, config.getWithPriority(key, priority));
            }
        }
    }

    final void store(Option key, OptionPriority priority, Object value) {
        // Writing the same key and priority again replaces that value, and a different priority is
        // added beside it: after OPTIONAL=a and then REQUIRED=b, get returns b.
        values.computeIfAbsent(key, k -> new TreeMap<>()).put(priority, value);
    }

    @Override
    public boolean containsOption(Option key) {
        return values.containsKey(key);
    }

    @Override
    public Object get(Option key) {
        return getOrDefault(key, null);
    }

    @Override
    public Object getOrDefault(Option key, Object defaultValue) {
        TreeMap<OptionPriority, Object> held = values.get(key);
        // A present key's TreeMap is never empty, so firstEntry is non-null; a stored null comes
        // back as null, not as defaultValue.
        return held == null ? defaultValue : held.firstEntry().getValue();
    }

    @Override
    public OptionPriority getPriority(Option key) {
        // Throws IllegalArgumentException for an absent key, through getPriorities.
        return getPriorities(key).iterator().next();
    }

    @Override
    public Set<OptionPriority> getPriorities(Option key) {
        TreeMap<OptionPriority, Object> held = values.get(key);
        if (held == null) {
            throw new IllegalArgumentException("Option does not exist: " + key);
        }
        // A read-only live view, so later stores under this key show up in it.
        return Collections.unmodifiableSet(held.keySet());
    }

    @Override
    public Object getWithPriority(Option key, OptionPriority priority) {
        TreeMap<OptionPriority, Object> held = values.get(key);
        // Null covers three cases: the key is absent, that priority is absent, or null was stored.
        return held == null ? null : held.get(priority);
    }

    @Override
    public Set<Option> listOptions() {
        return Collections.unmodifiableSet(values.keySet());
    }

    @Override
    public void remove(OptionMatcher matcher) {
        // Throws for every matcher, even one that matches nothing.
        throw new UnsupportedOperationException("Immutable options");
    }
}
