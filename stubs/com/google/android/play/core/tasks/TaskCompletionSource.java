// Stand-in for Play Core's task completion source (Play Core is not served here): makes a Task and
// completes it with a result.
package com.google.android.play.core.tasks;

public class TaskCompletionSource<ResultT> {
    private final Task<ResultT> task = new Task<>();

    public Task<ResultT> getTask() {
        return task;
    }

    public void setResult(ResultT result) {
        if (!task.trySetResult(result)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public boolean trySetResult(ResultT result) {
        return task.trySetResult(result);
    }
}
