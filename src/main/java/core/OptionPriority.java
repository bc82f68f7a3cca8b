package core;

/** Highest first. */
public enum OptionPriority {
    ALWAYS_OVERRIDE, REQUIRED, OPTIONAL
}
