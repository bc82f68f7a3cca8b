package plugin.channel;

/** The caller's analysis step, handed in. */
public interface ProcessingStep {
    void reset();
}
