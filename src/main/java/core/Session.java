package core;

public final class Session {
    public final SessionSpec spec;
    private boolean released;

    public Session(SessionSpec spec) {
        this.spec = spec;
    }

    /** Hands result to the spec's listener while that is set and this session is not released. */
    public void report(SessionResult result) {
        if (!released && spec.listener != null) {
            spec.listener.onResult(this, result);
        }
    }

    public void release() {
        released = true;
    }
}
