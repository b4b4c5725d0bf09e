/*
 * Wraps qualified executors from a service container in dispatchers. Four shared instances each
 * carry a variant number. create uses that number to choose the qualifier key for the lookup,
 * requires the result to be non-null, casts it to Executor and wraps it in a new
 * ExecutorDispatcher. Every call builds a fresh dispatcher around whatever executor the container
 * holds for that key.
 */
package app.executor;

import components.InstanceFactory;
import components.QualifiedKey;
import components.ServiceContainer;

import kotlin.jvm.internal.Intrinsics;

import dispatch.ExecutorDispatcher;

import java.util.concurrent.Executor;

import qualifiers.BackgroundQualifier;
import qualifiers.BlockingQualifier;
import qualifiers.LightweightQualifier;
import qualifiers.UiQualifier;

public final class ExecutorProvider implements InstanceFactory {
    /**
     * Variants 0 to 2 select the lightweight, blocking and background keys in create. Variant 3,
     * like any value not handled by a case, falls through to the default branch and the UI key.
     */
    public static final ExecutorProvider lightweightExecutor = new ExecutorProvider(0);
    public static final ExecutorProvider blockingExecutor = new ExecutorProvider(1);
    public static final ExecutorProvider backgroundExecutor = new ExecutorProvider(2);
    public static final ExecutorProvider uiExecutor = new ExecutorProvider(3);

    public final int variant;

    public ExecutorProvider(int n) {
        variant = n;
    }

    @Override
    public final Object create(ServiceContainer container) {
        switch (variant) {
            case 0: {
                Object service = container.get((new QualifiedKey(LightweightQualifier.class, Executor.class)));
                // Throws NullPointerException if the container returned null for the key, and the
                // message string only labels that failure. The same check guards every branch
                // before the cast.
                Intrinsics.checkNotNullExpressionValue(service, "c.get(Qualified.qualifie…a, Executor::class.java))");
                Executor executor = (Executor) service;
                return new ExecutorDispatcher(executor);
            }
            case 1: {
                Object service = container.get((new QualifiedKey(BlockingQualifier.class, Executor.class)));
                Intrinsics.checkNotNullExpressionValue(service, "c.get(Qualified.qualifie…a, Executor::class.java))");
                Executor executor = (Executor) service;
                return new ExecutorDispatcher(executor);
            }
            case 2: {
                Object service = container.get((new QualifiedKey(BackgroundQualifier.class, Executor.class)));
                Intrinsics.checkNotNullExpressionValue(service, "c.get(Qualified.qualifie…a, Executor::class.java))");
                Executor executor = (Executor) service;
                return new ExecutorDispatcher(executor);
            }
            default: {
                Object service = container.get((new QualifiedKey(UiQualifier.class, Executor.class)));
                Intrinsics.checkNotNullExpressionValue(service, "c.get(Qualified.qualifie…a, Executor::class.java))");
                Executor executor = (Executor) service;
                return new ExecutorDispatcher(executor);
            }
        }
    }
}
