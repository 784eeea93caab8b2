/*
 * Listener for the splash fade. The splash view becomes visible when the animation starts, and the
 * content view only when the two-second fade ends.
 */
package okhttp3.internal.secure.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class FadeListener extends AnimatorListenerAdapter {

   final SplashActivity owner;

   FadeListener(SplashActivity owner) {
      this.owner = owner;
   }

   @Override
   public void onAnimationEnd(Animator animator) {
      this.owner.contentView.setVisibility(View.VISIBLE);
   }

   @Override
   public void onAnimationStart(Animator animator) {
      this.owner.splashView.setVisibility(View.VISIBLE);
   }
}
