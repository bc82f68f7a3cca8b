/*
 * Rebuilds an analysis use case's pipeline when a session result arrives, but only while the use
 * case is attached. It closes the listener handle, releases the resource, resets the step and use
 * case, then builds a pipeline from the current config and output spec, applies it and notifies.
 */
package plugin.channel;

import core.AnalysisConfig;
import core.OutputSpec;
import core.ResultListener;
import core.Session;
import core.SessionResult;
import util.ThreadCheck;

import java.util.List;

public final class ResultReporter implements ResultListener {
    public final AnalysisUseCase useCase;
    public final ProcessingStep step;

    public ResultReporter(AnalysisUseCase useCase, ProcessingStep step) {
        this.useCase = useCase;
        this.step = step;
    }

    @Override
    public final void onResult(Session session, SessionResult result) {
        // Tear down and rebuild the pipeline only while the use case is still attached.
        if (useCase.getAttached() != null) {
            ThreadCheck.verify();
            // Each field is nulled after closing so a later callback skips it.
            if (useCase.listenerHandle != null) {
                useCase.listenerHandle.close();
                useCase.listenerHandle = null;
            }
            if (useCase.resource != null) {
                useCase.resource.release();
                useCase.resource = null;
            }
            step.reset();
            useCase.resetState();
            AnalysisConfig config = (AnalysisConfig) useCase.config;
            OutputSpec spec = useCase.outputSpec;
            // The new pipeline is stored on the use case before its build result is applied.
            useCase.applyConfigs(List.of((useCase.pipeline = useCase.createPipeline(config, spec)).build()));
            useCase.notifyUpdated();
        }
    }
}
