/*
 * Runs under Robolectric so that a main looper exists for the thread check. It checks that a
 * result reported to an attached AnalysisUseCase's current Session counts one reset and sends one
 * update. It then swaps in a new Session and SessionSpec that keep the same OutputSpec. Results
 * from a replaced session, from a use case never attached, or from another thread cause no reset.
 */
package plugin.channel;

import static org.junit.Assert.*;

import core.OutputSpec;
import core.Session;
import core.SessionResult;
import core.SessionSpec;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultReporterTest {
    /**
     * resets counts calls to the reset callback given to the use case, and updates records each
     * use case handed to the listener passed to attach.
     */
    private final AtomicInteger resets = new AtomicInteger();
    private final List<AnalysisUseCase> updates = new ArrayList<>();
    private final AnalysisUseCase useCase = new AnalysisUseCase(AnalysisDefaults.DEFAULT_CONFIG, resets::incrementAndGet);

    @Test
    public void aSessionResultRebuildsTheAttachedPipeline() {
        OutputSpec output = new OutputSpec();
        useCase.attach(updates::add, output);
        Session first = useCase.resource;
        SessionSpec firstPipeline = useCase.pipeline;

        // The first result gives one reset and one update, plus a new session and pipeline that
        // share the original output. It also clears the old pipeline's listener to null.
        first.report(new SessionResult());
        assertEquals(1, resets.get());
        assertEquals(List.of(useCase), updates);
        Session second = useCase.resource;
        assertNotSame(first, second);
        assertNotSame(firstPipeline, useCase.pipeline);
        assertSame(useCase.pipeline, second.spec);
        assertSame(output, second.spec.output);
        assertNull(firstPipeline.listener);

        // A second result from the replaced session is ignored, so resets stays at 1.
        first.report(new SessionResult());
        assertEquals(1, resets.get());

        // The new session carries its own ResultReporter, and reporting through it repeats the
        // cycle: resets 2, updates 2, and a third session.
        ResultReporter reporter = (ResultReporter) second.spec.listener;
        assertNotSame(firstPipeline.listener, reporter);
        second.report(new SessionResult());
        assertEquals(2, resets.get());
        assertEquals(2, updates.size());
        assertNotSame(second, useCase.resource);
    }

    @Test
    public void aUseCaseNeverAttachedIsLeftAlone() {
        // A reporter for a use case that was never attached does nothing, even when the session is
        // null.
        new ResultReporter(useCase, resets::incrementAndGet).onResult(null, new SessionResult());
        assertEquals(0, resets.get());
    }

    @Test
    public void aResultOffTheMainThreadIsRefused() throws Exception {
        useCase.attach(updates::add, new OutputSpec());
        Throwable[] thrown = new Throwable[1];
        // The report runs on a worker thread, and its exception is stored in the array because a
        // throw there would not reach the test thread.
        Thread worker = new Thread(() -> {
            try {
                useCase.resource.report(new SessionResult());
            } catch (Throwable e) {
                thrown[0] = e;
            }
        });
        worker.start();
        worker.join();
        assertTrue(thrown[0] instanceof IllegalStateException);
        assertEquals(0, resets.get());
    }
}
