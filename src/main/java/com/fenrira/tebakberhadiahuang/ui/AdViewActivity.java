/*
 * Runs the ad-page countdown. On create it asks for confirmation, and declining finishes the
 * activity. Confirming calls onDialogConfirmed, which records the start time and posts one
 * runnable at once and another after 60 seconds on the activity's handler. Destroying the activity
 * clears every pending post.
 */
package com.fenrira.tebakberhadiahuang.ui;

import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.ui.callbacks.AdRunnable;
import app.ui.callbacks.MainDialogClickListener;

import com.fenrira.tebakberhadiahuang.R;

/**
 * Fallback when a rewarded ad fails to load: staying 60 seconds on this screen earns 1 coin.
 */
public class AdViewActivity extends AppCompatActivity {
    public boolean rewarded;
    public TextView countdownText;
    public long startTime;
    /**
     * A no-argument Handler binds to the creating thread's looper, here the main thread, so both
     * runnables run on it.
     */
    public Handler timerHandler = new Handler();

    public static void onDialogConfirmed(AdViewActivity activity) {
        activity.startTime = System.currentTimeMillis();
        activity.timerHandler.post(new AdRunnable(activity, 1));
        // Both runnables share this handler, so the single removeCallbacksAndMessages(null) in
        // onDestroy drops both.
        activity.timerHandler.postDelayed(new AdRunnable(activity, 0), 60000);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_view);
        countdownText = findViewById(R.id.countdownText);
        // Not cancelable, so the user must pick yes or no.
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle("Dapatkan Koin")
                .setMessage("Tetap di halaman ini selama 60 detik untuk mendapatkan 1 koin. Lanjutkan?")
                .setPositiveButton("Ya", new MainDialogClickListener(this, 0))
                .setNegativeButton("Tidak", (dialog, which) -> finish())
                .show();
    }

    @Override
    public final void onDestroy() {
        // A screen left early gets no late reward dialog.
        timerHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
