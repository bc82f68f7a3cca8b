/*
 * Holds a use case's config and processing step. On attach it records the camera and output spec,
 * builds a SessionSpec whose listener is a ResultReporter over this use case and step, and keeps
 * the Session built from that spec as resource. pipeline keeps the spec until resetState clears
 * it, and notifyUpdated reports this use case to the attached camera.
 */
package plugin.channel;

import core.AnalysisConfig;
import core.OutputSpec;
import core.Session;
import core.SessionSpec;
import core.UseCaseOptions;

import java.util.List;

/** An image analysis use case; its pipeline's results reach a ResultReporter, which rebuilds it. */
public final class AnalysisUseCase {
    public final UseCaseOptions config;
    private final ProcessingStep step;
    private CameraDetails attached;
    public OutputSpec outputSpec;
    public SessionSpec listenerHandle;
    public Session resource;
    public SessionSpec pipeline;

    public AnalysisUseCase(UseCaseOptions config, ProcessingStep step) {
        this.config = config;
        this.step = step;
    }

    public CameraDetails getAttached() {
        return attached;
    }

    /** Keeps the camera and output spec, then builds and applies the first pipeline. */
    public void attach(CameraDetails camera, OutputSpec outputSpec) {
        this.attached = camera;
        this.outputSpec = outputSpec;
        // The config must be an AnalysisConfig, or the cast throws ClassCastException.
        // createPipeline also sets listenerHandle, so after attach, pipeline and listenerHandle
        // are the same spec.
        applyConfigs(List.of((pipeline = createPipeline((AnalysisConfig) config, outputSpec)).build()));
    }

    public SessionSpec createPipeline(AnalysisConfig config, OutputSpec outputSpec) {
        return listenerHandle = new SessionSpec(config, outputSpec, new ResultReporter(this, step));
    }

    public void applyConfigs(List<Session> sessions) {
        // Only the first session is kept; an empty list throws IndexOutOfBoundsException.
        resource = sessions.get(0);
    }

    public void resetState() {
        pipeline = null;
    }

    public void notifyUpdated() {
        // Requires attach to have run first; before that, attached is null and this throws
        // NullPointerException.
        attached.onUpdated(this);
    }
}
