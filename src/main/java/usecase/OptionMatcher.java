/*
 * Predicate over option keys; Config.remove drops each key it matches.
 */
package usecase;

import core.Option;

public interface OptionMatcher {
    boolean matches(Option key);
}
