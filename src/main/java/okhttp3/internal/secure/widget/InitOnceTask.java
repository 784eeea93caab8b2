package okhttp3.internal.secure.widget;

/**
 * The 30-second fallback scheduled by fetchConfig.
 */
class InitOnceTask implements Runnable {

    final SplashActivity owner;

    InitOnceTask(SplashActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
       synchronized(this.owner.initialized) {
          // The activity was destroyed, so the flow is not continued.
          if(this.owner.context == null) {
             return;
          }

          // Proceed only if the config listener has not done so already
          if(!this.owner.initialized) {
             // Set before checkConfig, so a later check sees the work as already started.
             this.owner.initialized = true;
             this.owner.checkConfig();
          }
       }
    }
}
