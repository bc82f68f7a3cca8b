/*
 * Holds a config, an output spec and a listener; build wraps this spec in a new Session.
 */
package core;

public final class SessionSpec {
    public final UseCaseOptions config;
    public final OutputSpec output;
    /**
     * Left non-final so close can null it; Session reads it on every report, so closing also
     * silences sessions already built.
     */
    public ResultListener listener;

    public SessionSpec(UseCaseOptions config, OutputSpec output, ResultListener listener) {
        this.config = config;
        this.output = output;
        this.listener = listener;
    }

    public Session build() {
        return new Session(this);
    }

    /** Drops the listener, so no later result reaches it. */
    public void close() {
        listener = null;
    }
}
