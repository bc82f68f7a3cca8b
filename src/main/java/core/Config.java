package core;

import usecase.OptionMatcher;

import java.util.Set;

/** Options by key; one option can hold a value at several priorities, and get reads the highest. */
public interface Config {
    boolean containsOption(Option key);

    /** Null when absent. */
    Object get(Option key);

    /** The stored value, null too, when present; else defaultValue. */
    Object getOrDefault(Option key, Object defaultValue);

    OptionPriority getPriority(Option key);

    Set<OptionPriority> getPriorities(Option key);

    Object getWithPriority(Option key, OptionPriority priority);

    /** In insertion order. */
    Set<Option> listOptions();

    /** Removes each option that matcher matches. */
    void remove(OptionMatcher matcher);
}
