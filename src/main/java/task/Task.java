package task;

/**
 * A unit of background work run by TaskExecutor.
 */
public abstract class Task {
    protected abstract void run();
}
