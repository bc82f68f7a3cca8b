/*
 * Pairs a kind number with its own MutableOptions, which starts empty for each builder.
 */
package usecase;

import core.MutableOptions;

public final class UseCaseBuilder {
    /** 1 is image analysis. */
    public final int kind;
    public final MutableOptions options = MutableOptions.create();

    public UseCaseBuilder(int kind) {
        this.kind = kind;
    }
}
