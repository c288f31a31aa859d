package app.platform.bridge;

/** Completes a task once, with a result or an exception. */
public final class TaskSource {
    private boolean complete;
    private Object result;
    private Exception exception;

    public synchronized void setResult(Object value) {
        complete();
        result = value;
    }

    public synchronized void setException(Exception failure) {
        complete();
        exception = failure;
    }

    private void complete() {
        if (complete) throw new IllegalStateException("Task is already complete");
        complete = true;
    }

    /** The result; the exception is thrown, and so is one for an unfinished task. */
    public synchronized Object getResult() throws Exception {
        if (!complete) throw new IllegalStateException("Task is not yet complete");
        if (exception != null) throw exception;
        return result;
    }
}
