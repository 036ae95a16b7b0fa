package app.concurrent;

import java.util.concurrent.Executor;

/**
 * Extension of {@link Executor} that exposes a busy indicator.
 */
public interface BusyAwareExecutor extends Executor {

    /**
     * Returns {@code true} when the executor considers itself busy.
     */
    boolean isBusy();
}
