// Stand-in for Play Core's com.google.android.play.core.tasks.OnCompleteListener (Play Core is not
// served here): called once a Task has completed.
package com.google.android.play.core.tasks;

public interface OnCompleteListener<ResultT> {
    void onComplete(Task<ResultT> task);
}
