/*
 * Final class with no state and only a no-argument constructor.
 */
package core;

public final class ResolutionSettings {
    public ResolutionSettings() {
    }
}
