// Stand-in for Google Play services Tasks (not on Maven Central): called with a Task's result.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
