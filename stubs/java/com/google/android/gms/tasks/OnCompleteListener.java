// Stand-in for Google Play services Tasks (not on Maven Central): called once a Task has finished.
package com.google.android.gms.tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
