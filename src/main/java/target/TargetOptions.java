/*
 * One shared option key for a target's name.
 */
package target;

import core.Option;

public interface TargetOptions {
    Option TARGET_NAME = new Option("target.name");
}
