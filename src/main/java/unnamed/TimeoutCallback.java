/*
 * Routes MainThreadTask's execute() hook to an abstract onTimeout() that each timeout subclass
 * supplies.
 */
package unnamed;

/**
 * A load timeout posted by a controller; it runs onTimeout() on the main thread unless cancelled
 * first.
 */
public abstract class TimeoutCallback extends MainThreadTask {

    public abstract void onTimeout();

    @Override
    public void execute() {
        onTimeout();
    }
}
