package plugin.channel;

/** The camera a use case is attached to, handed in by the caller. */
public interface CameraDetails {
    void onUpdated(AnalysisUseCase useCase);
}
