/*
 * Runnable with two modes chosen by type. Mode 0 grants the viewing reward, and any other value
 * runs a once-a-second countdown label on the AdViewActivity until the reward flag is set.
 */
package app.ui.callbacks;

import android.app.Dialog;
import android.os.Handler;
import android.widget.TextView;

import com.fenrira.tebakberhadiahuang.ui.AdViewActivity;

import androidx.appcompat.app.AlertDialog;

public final class AdRunnable implements Runnable {
    public final int type;
    public final AdViewActivity activity;

    public AdRunnable(AdViewActivity adViewActivity, int type) {
        this.type = type;
        this.activity = adViewActivity;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                AdViewActivity adViewActivity = this.activity;
                // This flag is set first so that the countdown mode stops reposting itself on its
                // next run.
                adViewActivity.rewarded = true;
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(adViewActivity);
                alertDialogBuilder.setTitle("Anda mendapatkan 1 koin!");
                alertDialogBuilder.setCancelable(false);
                Dialog d = alertDialogBuilder.create();
                d.show();
                // After 2000 ms an AdRewardRunnable receives this runnable and the shown dialog.
                // new Handler() binds to the calling thread's looper.
                new Handler().postDelayed(new AdRewardRunnable(this, d, 19, false), 2000);
                return;
            default:
                AdViewActivity adViewActivity2 = this.activity;
                // Countdown example: 12500 ms after startTime, the label reads 47500 / 1000 = 47.
                if (!adViewActivity2.rewarded) {
                    TextView textView = adViewActivity2.countdownText;
                    // Seconds left of the 60-second viewing period.
                    textView.setText(((int) (60000 - (System.currentTimeMillis() - adViewActivity2.startTime)) / 1000) + " detik lagi");
                    // Reposts itself, so the loop keeps going until rewarded becomes true.
                    adViewActivity2.timerHandler.postDelayed(this, 1000);
                    return;
                }
                return;
        }
    }
}
