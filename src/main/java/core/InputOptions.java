/*
 * One shared option key for dynamic range, compared by identity.
 */
package core;

public interface InputOptions {
    Option DYNAMIC_RANGE = new Option("input.dynamicRange");
}
