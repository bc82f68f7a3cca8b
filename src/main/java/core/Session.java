package core;

public final class Session {
    public final SessionSpec spec;
    private boolean released;

    public Session(SessionSpec spec) {
        this.spec = spec;
    }

    /** Reaches the spec's listener until this session is released. */
    public void report(SessionResult result) {
        if (!released && spec.listener != null) {
            spec.listener.onResult(this, result);
        }
    }

    public void release() {
        released = true;
    }
}
