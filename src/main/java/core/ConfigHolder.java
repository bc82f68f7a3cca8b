/*
 * Anything that can hand out its Config through getConfig.
 */
package core;

public interface ConfigHolder {
    Config getConfig();
}
