/*
 * Posted one second after the splash fade starts; it begins the remote config fetch through
 * startFetch.
 */
package okhttp3.internal.secure.widget;

class DelayedLoadTask implements Runnable {

   final SplashActivity owner;

   DelayedLoadTask(SplashActivity owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      this.owner.startFetch();
   }
}
