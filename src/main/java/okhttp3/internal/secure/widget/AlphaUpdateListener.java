/*
 * Drives the splash fade-in by copying each frame's "visible" value into the splash view's alpha.
 */
package okhttp3.internal.secure.widget;

import android.animation.ValueAnimator;

class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final SplashActivity owner;

    AlphaUpdateListener(SplashActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
       // The animator built in SplashActivity.animateIn moves this value from 0 to 1.
       float alpha = ((Float)animator.getAnimatedValue("visible")).floatValue();
       this.owner.splashView.setAlpha(alpha);
    }
}
