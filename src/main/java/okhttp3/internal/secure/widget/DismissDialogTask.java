/*
 * The delayed half of BaseActivity.dismissProgress. It closes the owner's loading dialog only if
 * the dialog exists and is still showing, and ignores any exception.
 */
package okhttp3.internal.secure.widget;

class DismissDialogTask implements Runnable {

    final BaseActivity owner;

    DismissDialogTask(BaseActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
       try {
          if(this.owner.progressDialog != null && this.owner.progressDialog.isShowing()) {
             this.owner.progressDialog.dismiss();
             return;
          }
       } catch (Exception ignored) {
          ;
       }

    }
}
