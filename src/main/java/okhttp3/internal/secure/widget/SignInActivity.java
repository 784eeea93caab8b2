/*
 * Form screen with name and email fields, submitted from either a button or a menu item. submit
 * hides the keyboard, trims both fields and checks them in order, showing a toast for the first
 * problem found. Only valid input shows progress and calls ApiRequests.sendFeedback with
 * ActionCallback2, which closes the screen on success.
 */
package okhttp3.internal.secure.widget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import app.net.callback.ApiRequests;
import app.util.ClickThrottle;
import app.util.CommonUtils;
import app.util.ToastUtils;

public class SignInActivity extends BaseActivity implements android.view.View.OnClickListener {

   EditText emailInput;

   EditText nameInput;

   private void submit() {
      this.hideKeyboard();
      String email = this.emailInput.getText().toString().trim();
      String name = this.nameInput.getText().toString().trim();
      // The name is checked before the email, so with both fields empty only the name toast
      // appears. A field of spaces counts as empty after trimming.
      if(TextUtils.isEmpty(name)) {
         ToastUtils.showToast(this.context, 2131820642);
      } else if(TextUtils.isEmpty(email)) {
         ToastUtils.showToast(this.context, 2131820644);
      } else if(!CommonUtils.isValidEmail(email)) {
         ToastUtils.showToast(this.context, 2131820658);
      } else {
         this.showProgress();
         ApiRequests.sendFeedback(this, name, email, new ActionCallback2(this));
      }
   }

   @Override
   public void onClick(View view) {
      int viewId = view.getId();
      if(viewId == 2131296257) {
         // Taps that ClickThrottle reports as rapid are dropped, so a quick repeat does not send
         // another request.
         if(ClickThrottle.isRapidClick()) {
            return;
         }

         this.submit();
      }

   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(2131492883);
      this.showTitle(this.getString(2131820620));
      this.nameInput = (EditText)this.findViewById(2131296386);
      this.emailInput = (EditText)this.findViewById(2131296387);
      this.findViewById(2131296257).setOnClickListener(this);
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      this.getMenuInflater().inflate(2131558400, menu);
      return super.onCreateOptionsMenu(menu);
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      // After submitting, the call still goes on to the base handler, which closes the screen only
      // for the home item.
      if(item.getItemId() == 2131296312 && !ClickThrottle.isRapidClick()) {
         this.submit();
      }

      return super.onOptionsItemSelected(item);
   }
}
