package app.ui.callbacks;

import android.app.Dialog;
import android.content.Context;

import config.AdsConfig;

/**
 * Code 19: the end of the 60-second ad page. Closes the reward dialog, saves 1 coin and leaves the
 * page.
 */
public final class AdRewardRunnable implements Runnable {
    public final Object source;
    public final Object dialog;
    public final int code;
    public final boolean done;

    public AdRewardRunnable(Object source, Object dialog, int code, boolean done) {
        this.source = source;
        this.dialog = dialog;
        this.code = code;
        this.done = done;
    }

    @Override
    public final void run() {
        AdRunnable adRunnable = (AdRunnable) source;
        ((Dialog) dialog).dismiss();
        AdsConfig.coins++;
        adRunnable.activity.getSharedPreferences("MyKoin", Context.MODE_PRIVATE).edit().putInt("koin", AdsConfig.coins).apply();
        adRunnable.activity.finish();
    }
}
