package androidx.emoji2.text;

import com.pelrebex.stylishtext.utility.AppOpenManager;

/**
 * Posted 100 ms after the app-open ad's dismissal has opened the next screen (FullScreenAdCallback
 * kind 2); kind 1 closes the splash screen it left behind.
 */
public final class SplashCloser implements Runnable {
    public final int kind;

    public SplashCloser(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.kind == 1 && AppOpenManager.splashActivity != null) {
            AppOpenManager.splashActivity.finish();
        }
    }
}
