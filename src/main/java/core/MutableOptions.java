/*
 * Adds writes to ImmutableOptions: put stores at a chosen priority, set stores at OPTIONAL, and
 * remove drops whole keys with all their priorities.
 */
package core;

import usecase.OptionMatcher;

public final class MutableOptions extends ImmutableOptions {
    public static MutableOptions create() {
        return new MutableOptions();
    }

    public static MutableOptions copyOf(Config config) {
        MutableOptions copy = new MutableOptions();
        copy.putAll(config);
        return copy;
    }

    public void put(Option key, OptionPriority priority, Object value) {
        store(key, priority, value);
    }

    public void set(Option key, Object value) {
        // OPTIONAL is the lowest priority, so a REQUIRED or ALWAYS_OVERRIDE value held for the key
        // still wins on get.
        store(key, OptionPriority.OPTIONAL, value);
    }

    @Override
    public void remove(OptionMatcher matcher) {
        values.keySet().removeIf(matcher::matches);
    }
}
