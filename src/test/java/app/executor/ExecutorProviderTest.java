/*
 * Checks that ExecutorProvider builds an ExecutorDispatcher whose executor comes from a
 * ServiceContainer lookup by qualifier class. The background variant gets the background executor,
 * and variant 7 gets the UI one. The stub container returns null for every other qualifier, and
 * for that case lightweightExecutor is expected to throw NullPointerException.
 */
package app.executor;

import static org.junit.Assert.assertSame;

import components.ServiceContainer;

import dispatch.ExecutorDispatcher;

import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import qualifiers.BackgroundQualifier;
import qualifiers.UiQualifier;

@RunWith(RobolectricTestRunner.class)
public class ExecutorProviderTest {
    /**
     * Both executors run tasks inline, but they are separate lambda instances, so assertSame can
     * tell which one the dispatcher holds.
     */
    private final Executor background = Runnable::run;
    private final Executor ui = Runnable::run;
    /**
     * The container compares qualifiers by identity and returns null for any qualifier other than
     * these two classes.
     */
    private final ServiceContainer container = key -> key.qualifier == BackgroundQualifier.class ? background : key.qualifier == UiQualifier.class ? ui : null;

    @Test
    public void variantPicksItsQualifierAndUnknownVariantsFallToUi() {
        assertSame(background, ((ExecutorDispatcher) ExecutorProvider.backgroundExecutor.create(container)).executor);
        assertSame(ui, ((ExecutorDispatcher) new ExecutorProvider(7).create(container)).executor);
    }

    @Test(expected = NullPointerException.class)
    public void unboundExecutorFailsTheNullCheck() {
        ExecutorProvider.lightweightExecutor.create(container);
    }
}
