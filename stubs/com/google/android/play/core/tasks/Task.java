// Stand-in for Play Core's com.google.android.play.core.tasks.Task (Play Core is not served here):
// a result that comes later; completed through TaskCompletionSource. Listeners run on the main
// thread, as with Play Core's TaskExecutors.MAIN_THREAD, once the task has completed (at once if
// it already has).
package com.google.android.play.core.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class Task<ResultT> {
    private static final Executor MAIN_THREAD = new Executor() {
        @Override
        public void execute(Runnable command) {
            new Handler(Looper.getMainLooper()).post(command);
        }
    };

    private final List<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private ResultT result;

    Task() {
    }

    public synchronized boolean isComplete() {
        return complete;
    }

    /** The stand-in's tasks never fail: a completed task is a successful one. */
    public synchronized boolean isSuccessful() {
        return complete;
    }

    public synchronized ResultT getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        return result;
    }

    public Task<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> listener) {
        return addOnCompleteListener(MAIN_THREAD, listener);
    }

    public Task<ResultT> addOnCompleteListener(final Executor executor, final OnCompleteListener<ResultT> listener) {
        Runnable call = new Runnable() {
            @Override
            public void run() {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        listener.onComplete(Task.this);
                    }
                });
            }
        };
        synchronized (this) {
            if (!complete) {
                pending.add(call);
                return this;
            }
        }
        call.run();
        return this;
    }

    boolean trySetResult(ResultT value) {
        List<Runnable> calls;
        synchronized (this) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
            calls = new ArrayList<>(pending);
            pending.clear();
        }
        for (Runnable call : calls) {
            call.run();
        }
        return true;
    }
}
