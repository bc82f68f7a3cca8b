package core;

/** An option key. Keys compare by identity; toString gives the id. */
public final class Option {
    private final String id;

    public Option(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
