/*
 * Shows the installed version name, read from the package manager, under the about title with a
 * home button. The feedback button opens SignInActivity.
 */
package okhttp3.internal.secure.widget;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ace.freevpn.R;

/**
 * The app's name and version, and the way to the feedback form.
 */
public class About_Activity extends BaseActivity implements View.OnClickListener {

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_about);
      this.showTitleWithHome(this.getString(R.string.about), true);
      String version;
      try {
         // If the package lookup throws, the version is shown as an empty string instead of
         // failing the screen.
         version = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
      } catch (Exception e) {
         version = "";
      }
      ((TextView)this.findViewById(R.id.tv_version)).setText(this.getString(R.string.version, version));
      this.findViewById(R.id.btn_feedback).setOnClickListener(this);
   }

   @Override
   public void onClick(View view) {
      this.startActivity(new Intent(this, SignInActivity.class));
   }
}
