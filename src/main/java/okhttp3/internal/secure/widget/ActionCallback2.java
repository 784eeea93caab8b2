/*
 * Reacts to the result of the sign-in screen's submit request. Either outcome dismisses the
 * progress dialog. Only success also shows a toast and closes the screen.
 */
package okhttp3.internal.secure.widget;

import app.net.callback.ApiRequests;
import app.util.ToastUtils;

class ActionCallback2 implements ApiRequests.SuccessCallback {

    final SignInActivity owner;

    ActionCallback2(SignInActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure() {
       // The owner clears context in onDestroy, so a response that arrives after the screen is
       // gone is ignored.
       if(this.owner.context != null) {
          this.owner.dismissProgress();
       }
    }

    @Override
    public void onSuccess() {
       if(this.owner.context != null) {
          this.owner.dismissProgress();
          ToastUtils.showToast(this.owner, 2131820646);
          this.owner.finish();
       }

    }
}
