// Stand-in for the Play services task completion source: a task that is settled once, with a
// result or an exception, and read back.
package app.ads;

public class TaskCallback {
    private boolean complete;
    private Object result;
    private Exception exception;

    /** Settles the task with a result; a task settles only once. */
    public synchronized void complete(Object value) {
        settle();
        result = value;
    }

    public synchronized void setException(Exception e) {
        settle();
        exception = e;
    }

    private void settle() {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
        complete = true;
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    public synchronized Object getResult() {
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }
}
