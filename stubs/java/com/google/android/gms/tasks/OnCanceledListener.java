// Stand-in for Google Play services Tasks (not on Maven Central): called when a Task is canceled.
package com.google.android.gms.tasks;

public interface OnCanceledListener {
    void onCanceled();
}
