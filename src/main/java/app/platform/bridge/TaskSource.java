/*
 * One thread waits in getResult until another completes the task; all three public methods lock
 * the instance, so the waiter reads a fully stored value.
 */
package app.platform.bridge;

/** Completes a task with a result or an exception. */
public final class TaskSource {
    private boolean complete;
    private Object result;
    private Exception exception;

    public synchronized void setResult(Object value) {
        // Marking complete first is harmless: the woken waiter cannot run until this synchronized
        // method has stored the value.
        complete();
        result = value;
    }

    public synchronized void setException(Exception failure) {
        complete();
        exception = failure;
    }

    private void complete() {
        complete = true;
        notifyAll();
    }

    /** The result, once the task is complete; the exception is thrown. */
    public synchronized Object getResult() throws Exception {
        while (!complete) wait();
        if (exception != null) throw exception;
        return result;
    }
}
